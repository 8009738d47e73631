/*
 * Runs the settings screen: it wires each control to a listener built with this fragment, keeps
 * the switches and lock icons in step with two view-model state flows, and keeps the volume seek
 * bar in step with the music stream. The four switches come from settings state and the lock icons
 * from content state, and the two are shown by overloaded render methods. The toggle methods check
 * those lock icons to choose between opening a paywall through contentViewModel and applying the
 * change. The seek bar uses audioManager, which exists only between onViewCreated and
 * onDestroyView.
 */
package find.phone.location.whistle.view

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.analytics.SessionAnalytics
import app.content.BillingViewModel
import app.content.ContentScreenState
import app.intent.ChangeTheme
import app.intent.SetHeaderInfo
import app.intent.SettingsToInfoPSMScreen
import app.consent.EventCounter
import app.consent.ThemePrefs
import app.intent.SettingsState
import app.settings.SettingsViewModel
import app.settings.MainViewModel
import sound.SoundController
import app.startup.ContentData

import find.phone.location.whistle.R

import ui.actions.BaseBindingFragment
import ui.SettingsCheckedChangeListener
import ui.actions.SettingsClickListener
import ui.actions.VolumeSeekListener
import ui.actions.FlashlightToggleAction

import utils.checkPermission

import databinding.SettingsFragmentBinding

class SettingsFragment : BaseBindingFragment<SettingsFragmentBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this state and it
     * outlives this fragment's view.
     */
    val settingsViewModel by activityViewModels<SettingsViewModel> { defaultViewModelProviderFactory }
    /**
     * Also activity-scoped; its volumeKeyEvent only triggers a resync of the seek bar.
     */
    private val sharedViewModel by activityViewModels<MainViewModel>()

    /**
     * Every use goes through let, so code running before onViewCreated or after onDestroyView
     * skips the volume work.
     */
    var audioManager: AudioManager? = null
    /**
     * Passed to checkPermission as the current state and set to true by the grant callback;
     * nothing here resets it, so it stays true for this fragment instance.
     */
    private var permissionGranted = false
    /**
     * Starts false, so the music panels are collapsed when the view is first created.
     */
    var musicExpanded = false
    lateinit var helper: SoundController

    /**
     * Created once per fragment instance and reused each time the view is recreated.
     */
    private val volumeListener = VolumeSeekListener(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsFragmentBinding {
        return SettingsFragmentBinding.inflate(inflater, container, false)
    }

    companion object {
        const val defaultValue = 0
    }

    /**
     * Runs on every return to the screen, not just the first one, so the header title and the
     * settings sync are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        (analytics as SessionAnalytics).screenName = "Settings"
        billingViewModel.headerEvents.tryEmit(SetHeaderInfo(getString(R.string.settings)))
        settingsViewModel.syncWithRepository()
    }

    override fun onDestroyView() {
        audioManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding?.textAppVersion?.text = getString(R.string.settings_version) + " 1.0w"

        // Each control gets its own SettingsClickListener with a distinct code; in this method the
        // codes 0 to 15 are each used exactly once.
        binding?.panelChooseMusic?.setOnClickListener(SettingsClickListener(this,0))
        binding?.panelChoosePrank?.setOnClickListener(SettingsClickListener(this,7))
        binding?.buttonVibration?.setOnClickListener(SettingsClickListener(this,8))
        binding?.switchVibration?.setOnClickListener(SettingsClickListener(this,9))
        binding?.panelChooseVibration?.setOnClickListener(SettingsClickListener(this,10))
        binding?.buttonFlashlight?.setOnClickListener(SettingsClickListener(this,11))
        binding?.switchFlashlight?.setOnClickListener(SettingsClickListener(this,12))
        binding?.panelChooseFlashlight?.setOnClickListener(SettingsClickListener(this,13))
        binding?.buttonSafeEnergy?.setOnClickListener(SettingsClickListener(this,14))
        binding?.switchSafeEnergy?.setOnClickListener(SettingsClickListener(this,15))
        // This switch has both a click listener (code 15) and a checked-change listener, so a
        // single tap can reach both.
        binding?.switchSafeEnergy?.setOnCheckedChangeListener(SettingsCheckedChangeListener(this, 1))

        binding?.buttonTheme?.setOnClickListener(SettingsClickListener(this,1))
        binding?.switchTheme?.setOnClickListener(SettingsClickListener(this,2))
        binding?.buttonRate?.setOnClickListener(SettingsClickListener(this,3))
        binding?.buttonMoreGames?.setOnClickListener(SettingsClickListener(this,4))
        binding?.textPrivacyPolicy?.setOnClickListener(SettingsClickListener(this,5))
        binding?.buttonMusic?.setOnClickListener(SettingsClickListener(this,6))

        // Applies the current musicExpanded value before the volume setup, so the panels start
        // collapsed.
        updatePanels()

        binding?.seekBarVolume?.apply {
            setOnSeekBarChangeListener(volumeListener)
            // Each key press moves the bar by one stream volume index.
            keyProgressIncrement = 1
            // Set range 0..max and update UI.
            audioManager?.let { am ->
                val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Max is set before progress so that the progress falls within 0..max; for
                // example, with a max of 15 and a volume of 7 the bar shows a little under half.
                max = maxVolume
                progress = am.getStreamVolume(AudioManager.STREAM_MUSIC)
            }
        }

        // The event's value is ignored; each event simply re-reads the current music stream
        // volume.
        sharedViewModel.volumeKeyEvent.observe(viewLifecycleOwner) {
            audioManager?.let { am -> binding?.seekBarVolume?.progress = am.getStreamVolume(AudioManager.STREAM_MUSIC) }
        }

        // Collection pauses while the fragment is below STARTED and is cancelled with the view's
        // scope; Kotlin picks the render overload from each flow's element type.
        settingsViewModel.uiStateView.flowWithLifecycle(lifecycle).onEach(::render).launchIn(viewLifecycleOwner.lifecycleScope)
        contentViewModel.state.flowWithLifecycle(lifecycle).onEach(::render).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun render(state: SettingsState) {
        binding?.switchFlashlight?.isChecked = state.isFlashlightOpen
        binding?.switchSafeEnergy?.isChecked = state.isPSMOpen
        binding?.switchVibration?.isChecked = state.isVibrationOpen
        binding?.switchTheme?.isChecked = state.isThemeSwitcherChecked
    }

    private fun render(state: ContentScreenState) {
        // A lock is shown only when isPremium is true and the matching feature flag is false; for
        // example, isPremium true with isProFlashlight false shows the flashlight lock.
        binding?.iconLockFlashlight?.isVisible = state.isPremium && !state.isProFlashlight
        binding?.iconLockVibration?.isVisible = state.isPremium && !state.isProVibration
        binding?.iconLockTheme?.isVisible = state.isPremium && !state.isRubyPass
    }

    fun updatePanels() {
        binding?.apply {
            // Starting the transition before the visibility changes animates them; null means the
            // default transition is used.
            TransitionManager.beginDelayedTransition(root, null)
            panelChooseMusic.visibility = if (musicExpanded) View.VISIBLE else View.GONE
            panelChoosePrank.visibility = if (musicExpanded) View.VISIBLE else View.GONE
            panelVolume.visibility = if (musicExpanded) View.VISIBLE else View.GONE

            val rot = if (musicExpanded) 180f else 0f
            soundArrow.rotation = rot
        }
    }

    fun toggleTheme() {
        binding?.run {
            // The lock icon's visibility acts as the gate, so this decision depends on the most
            // recently rendered ContentScreenState.
            if (iconLockTheme.visibility == View.VISIBLE) {
                openPaywall("THEMES", "THEMES")
            } else {
                val viewModel = billingViewModel
                val sessionAnalytics = viewModel.analytics as SessionAnalytics
                val count = (sessionAnalytics.dataStore as EventCounter).incrementCount("COUNT_BTN_THEMES")
                sessionAnalytics.logEvent("btn_themes", mapOf("count" to count, "screen_name" to "Settings"))
                val themePrefs = viewModel.themePreferences as ThemePrefs
                // Flips the theme: a stored DarkTheme becomes LightTheme, and any other stored
                // value becomes DarkTheme.
                val theme = if (themePrefs.getThemePreference() == R.style.DarkTheme) R.style.LightTheme else R.style.DarkTheme
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the ChangeTheme event emitted next already sees the new theme.
                themePrefs.prefs.edit().putInt("THEME_PREFERENCES", theme).apply()
                viewModel.adEventLiveData.tryEmit(ChangeTheme.INSTANCE)
            }
        }
    }

    fun toggleFlashlight(isChecked: Boolean) {
        // Counted on every call, including calls that end at the paywall.
        BillingViewModel.clickCount++
        binding?.run {
            if (iconLockFlashlight.visibility == View.VISIBLE) {
                // The switch is forced off so that it does not stay checked behind the paywall.
                switchFlashlight.isChecked = false
                openPaywall("FLASHLIGHT", "FLASHLIGHT")
            } else {
                // The grant lambda records the permission, and the last lambda either toggles the
                // flashlight or unchecks the switch, depending on permissionGranted.
                checkPermission(
                    requireActivity(),
                    permissionGranted,
                    analytics::trackCameraButton,
                    { permissionGranted = true },
                    {
                        if (permissionGranted) {
                            // Builds the action and immediately invokes it through its invoke
                            // operator.
                            FlashlightToggleAction(this@SettingsFragment, isChecked, 1)()
                        } else {
                            binding?.switchFlashlight?.isChecked = false
                        }
                    }
                )
            }
        }
    }

    /**
     * Unlike flashlight and vibration, this method has no lock-icon check.
     */
    fun toggleSafeEnergy(isChecked: Boolean) {
        BillingViewModel.clickCount++
        binding?.run {
            if (isChecked) {
                // When isChecked is true the switch is flipped back to its previous value;
                // applySafeEnergy then reads the switch, not the argument.
                switchSafeEnergy.isChecked = !switchSafeEnergy.isChecked
            }
        }
        // Runs whether or not isChecked is true, and acts on whatever state the switch is left in.
        applySafeEnergy()
        (analytics as SessionAnalytics).trackToggleEnergy()
    }

    fun toggleVibration(isChecked: Boolean) {
        BillingViewModel.clickCount++
        binding?.run {
            if (iconLockVibration.visibility == View.VISIBLE) {
                binding?.switchVibration?.isChecked = false
                openPaywall("VIBRATION", "VIBRATION")
            } else {
                binding?.apply {
                    // Uses the same flip as safe energy; after it, the panel visibility and the
                    // saved value are both read from the switch.
                    if (isChecked) switchVibration.isChecked = !switchVibration.isChecked
                    TransitionManager.beginDelayedTransition(root, null)
                    panelChooseVibration.visibility = if (switchVibration.isChecked) View.VISIBLE else View.GONE

                    settingsViewModel.setVibrationEnabled(switchVibration.isChecked)
                }
                (analytics as SessionAnalytics).trackToggleVibration("Settings")
            }
        }
    }

    fun applySafeEnergy() {
        binding?.run {
            // Saves the switch state; only when the switch ends up unchecked is the info-screen
            // event emitted.
            settingsViewModel.updateSafeEnergy(switchSafeEnergy.isChecked)
            if (!switchSafeEnergy.isChecked) {
                billingViewModel.adEventLiveData.tryEmit(SettingsToInfoPSMScreen.INSTANCE)
            }
        }
    }

    /**
     * Used by all three locked paths, which pass the same string as origin and info; the first two
     * ContentData arguments are always null.
     */
    fun openPaywall(origin: String, info: String) {
        contentViewModel.selectContent(
            ContentData(
                null,
                null,
                origin,
                info,
            )
        )
    }
}
