package app.billing

import app.intent.ConfigReadyState
import app.intent.SettingsState
import app.intent.UiEvent
import find.phone.location.whistle.view.activity.MainActivity

/**
 * The activity's observers: kind 1 renders the navigation events (CallbackAdapter kind 1; the
 * remote config being ready goes on to the ads and the splash routing), kind 2 renders the
 * settings state (MainStateBinding kind 0).
 */
class MainActivityObserver(
    private val activity: MainActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val event = value as UiEvent
                // Compared by reference, so only that very instance goes to the ads. Every other
                // event is rendered as navigation.
                if (event === ConfigReadyState) {
                    activity.billingViewModel.onRemoteState(activity.billingViewModel.remoteState)
                } else {
                    CallbackAdapter(activity, 1)(event)
                }
            }
            else -> MainStateBinding(activity, 0)(value as SettingsState, null)
        }
    }
}
