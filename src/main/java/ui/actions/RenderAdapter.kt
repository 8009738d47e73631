package ui.actions

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.privacy.PrivacyPolicyEffect
import app.privacy.PrivacyPolicyState
import find.phone.location.whistle.R
import find.phone.location.whistle.view.DialogRatingFragment
import find.phone.location.whistle.view.PrivacyPolicyFragment
import rating.RatingEffect
import rating.RatingState

/**
 * The screens' flow collectors, chosen by [kind]: 0 the rating dialog's effects, 1 renders the
 * rating dialog's state, 4 the effects and 5 the state of [PrivacyPolicyFragment].
 */
class RenderAdapter(
    private val fragment: Fragment,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // Any other kind, including 2 and 3, does nothing.
        when (kind) {
            0 -> {
                val dialog = fragment as DialogRatingFragment
                // Rating effects other than OpenStore are ignored.
                when (value) {
                    is RatingEffect.OpenStore -> {
                        // The link is the link string resource with "/details?id=" and this app's
                        // package name appended.
                        val link = dialog.getString(R.string.google_console_link) + "/details?id=" + dialog.requireContext().packageName
                        dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        // Dismissing while allowing state loss keeps this from throwing when the
                        // effect arrives after the dialog's state has been saved.
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
            1 -> {
                // The state is cast first. With no binding, because the view is gone, the render
                // is skipped.
                val state = value as RatingState
                (fragment as DialogRatingFragment).binding?.apply {
                    firstStar.setColorFilter(state.firstStarColor)
                    secondStar.setColorFilter(state.secondStarColor)
                    thirdStar.setColorFilter(state.thirdStarColor)
                    fourthStar.setColorFilter(state.fourthStarColor)
                    fifthStar.setColorFilter(state.fifthStarColor)
                    // The rating window and the thanks layout are always opposite, so exactly one
                    // of them is visible.
                    window.visibility = if (state.isThanksShown) View.GONE else View.VISIBLE
                    thanksLayout.visibility = if (state.isThanksShown) View.VISIBLE else View.GONE
                }
            }
            4 -> (fragment as PrivacyPolicyFragment).renderEffect(value as PrivacyPolicyEffect)
            5 -> (fragment as PrivacyPolicyFragment).renderState(value as PrivacyPolicyState)
        }
    }
}
