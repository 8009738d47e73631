/*
 * Supplies objects on demand from MainActivity's injected members, with kind fixed per instance.
 * It extends Lambda of arity 0 and implements () -> Any, so it can be passed where a Kotlin
 * provider function is expected. Kind 1 runs its analytics side effect on every invoke, so each
 * call logs a new event.
 */
package app.billing

import kotlin.jvm.internal.Lambda

import app.analytics.SessionAnalytics

import find.phone.location.whistle.view.activity.MainActivity

/**
 * Zero-argument provider keyed by kind. Kind 1 logs an ad_ban_start event and returns Unit, and
 * every other kind returns the activity's ViewModel factory.
 */
class MainDependencyProvider(val activity: MainActivity,
                             val kind: Int): Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 ->{
                // Every branch of the inner when yields activity.viewModelFactory, so kinds 0, 2
                // and all other values return the same factory.
                when (kind) {
                    0 -> {
                        activity.viewModelFactory
                    }
                    2 -> {
                        activity.viewModelFactory
                    }
                    else -> {
                        activity.viewModelFactory
                    }
                }
            }
            1 ->{
                // Each call increments the persisted COUNT_AD_BAN_START counter and logs the new
                // count with the current screen name and the ad manager's placement id.
                val analytics = activity.analytics
                val page = activity.adManager.getPlacementId()
                // Requires analytics to be a SessionAnalytics; any other implementation throws
                // ClassCastException.
                val sessionAnalytics = analytics as SessionAnalytics
                val count = sessionAnalytics.dataStore.incrementCount("COUNT_AD_BAN_START")
                sessionAnalytics.logEvent(
                    "ad_ban_start",
                    mapOf(
                        "count" to count,
                        "screen_name" to sessionAnalytics.screenName,
                        "placement_id" to page
                    )
                )
                // Returning Unit keeps the branch's value an Any, as the function type requires.
                Unit
            }
            2 ->{
                when (kind) {
                    0 -> {
                        activity.viewModelFactory
                    }
                    2 -> {
                        activity.viewModelFactory
                    }
                    else -> {
                        activity.viewModelFactory
                    }
                }
            }
            else ->{
                when (kind) {
                    0 -> {
                        activity.viewModelFactory
                    }
                    2 -> {
                        activity.viewModelFactory
                    }
                    else -> {
                        activity.viewModelFactory
                    }
                }
            }
        }

    }
}
