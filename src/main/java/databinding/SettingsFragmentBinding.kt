package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of fragment_settings. */
class SettingsFragmentBinding(
    override val root: ScrollView,
    val buttonFlashlight: ConstraintLayout,
    val buttonMoreGames: ConstraintLayout,
    val buttonMusic: ConstraintLayout,
    val buttonRate: ConstraintLayout,
    val buttonSafeEnergy: ConstraintLayout,
    val buttonTheme: ConstraintLayout,
    val buttonVibration: ConstraintLayout,
    val iconLockFlashlight: ImageView,
    val iconLockTheme: ImageView,
    val iconLockVibration: ImageView,
    val panelChooseFlashlight: ConstraintLayout,
    val panelChooseMusic: ConstraintLayout,
    val panelChoosePrank: ConstraintLayout,
    val panelChooseVibration: ConstraintLayout,
    val panelVolume: ConstraintLayout,
    val seekBarVolume: SeekBar,
    val soundArrow: ImageView,
    val switchFlashlight: SwitchCompat,
    val switchSafeEnergy: SwitchCompat,
    val switchTheme: SwitchCompat,
    val switchVibration: SwitchCompat,
    val textAppVersion: AppCompatTextView,
    val textPrivacyPolicy: AppCompatTextView,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsFragmentBinding {
            val root = inflater.inflateLayout(R.layout.fragment_settings, parent, attachToParent)
            // fragment_settings has a ScrollView root, and the cast throws for any other type. The
            // twenty-three views are positional in constructor order. Twelve are
            // ConstraintLayouts, four are ImageViews and four are switches, so a misplaced id
            // compiles and binds the wrong view.
            return SettingsFragmentBinding(
                root as ScrollView,
                root.requiredView(R.id.button_flashlight),
                root.requiredView(R.id.button_more_games),
                root.requiredView(R.id.button_music),
                root.requiredView(R.id.button_rate),
                root.requiredView(R.id.button_safe_energy),
                root.requiredView(R.id.button_theme),
                root.requiredView(R.id.button_vibration),
                root.requiredView(R.id.icon_lock_flashlight),
                root.requiredView(R.id.icon_lock_theme),
                root.requiredView(R.id.icon_lock_vibration),
                root.requiredView(R.id.panel_choose_flashlight),
                root.requiredView(R.id.panel_choose_music),
                root.requiredView(R.id.panel_choose_prank),
                root.requiredView(R.id.panel_choose_vibration),
                root.requiredView(R.id.panel_volume),
                root.requiredView(R.id.seek_bar_volume),
                root.requiredView(R.id.sound_arrow),
                root.requiredView(R.id.switch_flashlight),
                root.requiredView(R.id.switch_safe_energy),
                root.requiredView(R.id.switch_theme),
                root.requiredView(R.id.switch_vibration),
                root.requiredView(R.id.text_app_version),
                root.requiredView(R.id.text_privacy_policy),
            )
        }
    }
}
