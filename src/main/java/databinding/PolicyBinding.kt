package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of fragment_privacy_policy. */
class PolicyBinding(
    override val root: ConstraintLayout,
    val buttonAccept: AppCompatButton,
    val buttonPrivacyPolicy: AppCompatButton,
    val checkBoxCancelPolicy: AppCompatCheckBox,
    val checkBoxPersonalAds: AppCompatCheckBox,
    val gdprButton: AppCompatButton,
) : LayoutBinding {
    /** The policy text and its scroll view (PrivacyPolicyFragment.renderState). */
    val scrollViewPolicy: ScrollView get() = root.requiredView(R.id.scroll_view_policy)
    /**
     * These getters call requiredView on every access rather than holding a field.
     */
    val textPolicy: AppCompatTextView get() = root.requiredView(R.id.text_policy)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PolicyBinding {
            val root = inflater.inflateLayout(R.layout.fragment_privacy_policy, parent, attachToParent)
            // The root must be a ConstraintLayout or the cast throws. The arguments are positional
            // in constructor order, and the three AppCompatButtons share a type, so a reorder
            // compiles and binds the wrong button.
            return PolicyBinding(
                root as ConstraintLayout,
                root.requiredView(R.id.button_accept),
                root.requiredView(R.id.button_privacy_policy),
                root.requiredView(R.id.check_box_cancel_policy),
                root.requiredView(R.id.check_box_personal_ads),
                root.requiredView(R.id.gdpr_button),
            )
        }
    }
}
