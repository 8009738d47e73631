package app.pager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.animation.AnimationUtils
import find.phone.location.whistle.R

/**
 * The last tutorial page's receiver of the detection service's whistle broadcast (".tutor_whistle"):
 * the phone icon answers each whistle with one pulse. Nothing happens once the view is gone.
 */
class TutorialWhistleReceiver(val fragment: PhoneIconTutorialFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The broadcast can arrive after the view is destroyed, so a null binding ends the call.
        val iconPhone = fragment.binding?.iconPhone ?: return
        // The animation is loaded anew for each broadcast and replaces any pulse still running on
        // the icon.
        iconPhone.startAnimation(AnimationUtils.loadAnimation(context, R.anim.tutor_safe_melody))
    }
}
