/*
 * Handles clicks for MainActivity, with one fixed action per instance. MainStateHandler binds
 * header back buttons to the tutorial or previous-screen actions. The billing branch posts
 * OnBilling to keyViewModel's events, which BaseBillingActivity observes to launch the billing
 * flow.
 */
package app.billing

import android.view.View

import find.phone.location.whistle.R
import find.phone.location.whistle.view.activity.MainActivity

import app.args.ContentChooseFragmentArgs
import app.intent.OnBilling

/**
 * The action selects what a click does: 0 opens the tutorial, 1 reports the previous screen name, and any
 * other value requests the billing flow.
 */
class MainClickListener(val activity: MainActivity, val action: Int): View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 ->{
                // Ad views are hidden before the tutorial is opened.
                activity.hideAdViews()
                activity.navController?.navigate(R.id.tutorialMainFragment, null)
            }
            1 ->{
                val navController = activity.navController
                var screenNameFromNavigation: String? = null
                if (navController != null) {
                    // The name comes from the entry below the current one; with no NavController,
                    // no previous entry or an unmapped destination, navigateBack gets null.
                    val previousEntry = navController.previousBackStackEntry

                    previousEntry?.let {
                        val screenNameMapping = activity.screenNameMapping
                        val destinationId = it.destination.id
                        screenNameFromNavigation = when (destinationId) {
                            R.id.fragmentSplash -> "Splash"
                            R.id.saleVipFragmentFirst -> "Sale"
                            R.id.gameFragment -> "Game"
                            R.id.settingsFragment -> "Settings"
                            R.id.storeFragment -> "Store"
                            R.id.privacyPolicyFragment -> "Policy"
                            R.id.contentChooseFragment -> {
                                // For the content chooser, the name comes from its itemNameHeader
                                // argument through screenNameMapping; missing arguments give null.
                                val destinationArgs = it.arguments
                                destinationArgs?.let { args -> screenNameMapping.getScreenName(ContentChooseFragmentArgs.fromBundle(args).itemNameHeader) }
                            }
                            else -> null
                        }
                    }
                }

                activity.billingViewModel.navigateBack(screenNameFromNavigation)
            }
            else ->{
                val value = activity.keyViewModel
                value.events.value = OnBilling.INSTANCE
            }
        }

    }
}
