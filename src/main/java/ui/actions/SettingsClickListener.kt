/*
 * Routes clicks on the settings screen by variant to the fragment and its billing view model.
 * Content buttons log analytics and open a content list with a content name and a localized
 * header. Paired variants turn vibration, flashlight or energy saving on or off. The rest toggle
 * the theme, expand the music panel, rate, open an external link or clear the privacy choice.
 * Several branches increase the shared static click counter on BillingViewModel before acting.
 */
package ui.actions

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.SessionAnalytics
import app.content.BillingViewModel
import find.phone.location.whistle.R
import find.phone.location.whistle.view.SettingsFragment
import app.intent.SettingsToRateDialog
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Click handlers of [SettingsFragment]; [variant] selects the clicked control.
 */
internal class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                (fragment.analytics as SessionAnalytics).trackMainButton("Settings")
                fragment.billingViewModel.openContentListFromSettings("MUSIC", fragment.getString(R.string.sounds_header))
            }
            1 -> {
                fragment.toggleTheme()
            }
            2 -> {
                fragment.toggleTheme()
            }
            3 -> {
                // The rate and more buttons each keep their own count in the analytics data store.
                // The event logs whatever incrementCount returns, together with the screen name.
                BillingViewModel.clickCount++
                val analytics = fragment.analytics as SessionAnalytics
                val count = analytics.dataStore.incrementCount("COUNT_BTN_MARK")
                analytics.logEvent("btn_mark", mapOf("count" to count, "screen_name" to analytics.screenName))
                // postGuarded hands the rate dialog event to adEventLiveData instead of showing
                // the dialog here.
                fragment.billingViewModel.adEventLiveData.postGuarded(SettingsToRateDialog.INSTANCE)
            }
            4 -> {
                BillingViewModel.clickCount++
                val analytics = fragment.analytics as SessionAnalytics
                val count = analytics.dataStore.incrementCount("COUNT_BTN_MORE")
                analytics.logEvent("btn_more", mapOf("count" to count, "screen_name" to analytics.screenName))
                // Opens the link from a string resource with ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                val intent = Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse(fragment.getString(R.string.google_console_link))
                }
                fragment.startActivity(intent)
            }
            5 -> {
                BillingViewModel.clickCount++
                val billingViewModel = fragment.billingViewModel
                billingViewModel.viewModelScope.launch {
                    // Clearing the privacy choice suspends, so it runs in the billing view model
                    // scope rather than on the click itself.
                    billingViewModel.clearPrivacyChoice()
                }
            }
            6 -> {
                BillingViewModel.clickCount++
                if (fragment.musicExpanded) {
                    fragment.musicExpanded = false
                    fragment.updatePanels()
                } else {
                    fragment.musicExpanded = true
                    fragment.updatePanels()
                }
            }
            7 -> {
                (fragment.analytics as SessionAnalytics).trackMainPrankButton("Settings")
                fragment.billingViewModel.openContentListFromSettings("PRANK_MUSIC", fragment.getString(R.string.pranks_header))
            }
            8 -> {
                // Variants 8 and 9, 11 and 12, and 14 and else each share one toggle method and
                // differ only in the flag passed.
                fragment.toggleVibration(isChecked = true)
            }
            9 -> {
                fragment.toggleVibration(isChecked = false)
            }
            10 -> {
                (fragment.analytics as SessionAnalytics).trackVibrationButton("Settings")
                fragment.billingViewModel.openContentListFromSettings("VIBRATION", fragment.getString(R.string.settings_vibration))
            }
            11 -> {
                fragment.toggleFlashlight(isChecked = true)
            }
            12 -> {
                fragment.toggleFlashlight(isChecked = false)
            }
            13 -> {
                (fragment.analytics as SessionAnalytics).trackFlashButton("Settings")
                fragment.billingViewModel.openContentListFromSettings("FLASHLIGHT", fragment.getString(R.string.settings_flashlight))
            }
            14 -> {
                fragment.toggleSafeEnergy(isChecked = true)
            }
            else -> {
                fragment.toggleSafeEnergy(isChecked = false)
            }
        }
    }
}
