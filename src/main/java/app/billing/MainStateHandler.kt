/*
 * Applies ExtraContentEvent values to MainActivity's views as a one-argument function reference
 * bound to the activity. Each event either toggles the ad and navigation chrome or sets up the
 * header, binding the back button to a MainClickListener action.
 */
package app.billing

import android.view.View

import kotlin.jvm.internal.FunctionReferenceImpl

import app.intent.ExtraContentEvent
import app.intent.HideExtraContent
import app.intent.SetHeaderBackButton
import app.intent.SetHeaderInfo
import app.intent.ShowExtraContent

import find.phone.location.whistle.view.activity.MainActivity

class MainStateHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ExtraContentEvent) -> Any? {

    override fun invoke(event: ExtraContentEvent) {
        // The receiver given to the constructor must be a MainActivity, or this cast throws.
        val receiver = this.receiver as MainActivity
        // Any other event type does nothing.
        when (event) {
            is HideExtraContent -> {
                receiver.hideAdViews()
            }
            is ShowExtraContent -> {
                // Views are reached through safe calls, so with no binding only the banner call
                // below still runs.
                receiver.binding?.navView?.visibility = View.VISIBLE
                receiver.binding?.navView?.menu?.getItem(1)?.setChecked(true)
                receiver.binding?.toolbar?.visibility = View.VISIBLE
                receiver.adManager.showBanner()
            }
            is SetHeaderInfo -> {
                receiver.showHeader()
                receiver.binding?.textTitle?.setText(event.screenName)
                receiver.binding?.buttonBack?.setImageResource(event.icon)
                // In this header mode the back button opens the tutorial, through action 0.
                receiver.binding?.buttonBack?.setOnClickListener(MainClickListener(receiver, 0))
            }
            is SetHeaderBackButton -> {
                receiver.binding?.textTitle?.setText(event.screenName)
                receiver.binding?.buttonBack?.visibility = View.VISIBLE
                receiver.binding?.buttonBack?.setImageResource(event.buttonBackIcon)
                // In this mode the back button reports the previous screen name instead, through
                // action 1.
                receiver.binding?.buttonBack?.setOnClickListener(MainClickListener(receiver, 1))
            }
        }
    }
}
