/*
 * Turns screen and view model methods into one-argument callables. Each instance binds a target
 * object and an integer variant, and passes that variant's owner, name and signature to
 * FunctionReferenceImpl through the companion functions. On invoke, an instance casts both its
 * argument and its bound receiver to the types that variant expects. Variants 0 to 2 act on state
 * from a BillingActivity or MainActivity: they start the Play Billing flow, load banners, show
 * interstitial and rewarded ads, and move between navigation destinations. Variants 3 to 10 take a
 * String and pass it through handleEvent, either to BillingViewModel ad handlers or to
 * ContentViewModel reward logging and unlocking, and invoke itself builds these variants as
 * callbacks for the ad manager.
 */
package app.billing

import app.analytics.SessionAnalytics
import android.os.Bundle
import app.intent.AdEvent
import app.intent.BillingActivityState
import app.intent.ChangeTheme
import app.intent.GameToContentListScreen
import app.intent.GameToInfoPSMScreen
import app.intent.UiEvent
import app.intent.MusicToInnerMusicListScreen
import app.intent.NavigateActivityToScreenId
import app.intent.NavigateThanksDialog
import app.intent.OnBilling
import app.intent.OnLoadAds
import app.intent.OnReloadAds
import app.intent.OnShowSaleReward
import app.intent.PopBackStack
import app.intent.PrivacyToGameScreen
import app.intent.PrivacyToSaleVipFirstScreen
import app.intent.RefreshScreen
import app.intent.SaleVipFirstToGameScreen
import app.intent.SettingToPrivacyScreen
import app.intent.SettingsToContentListScreen
import app.intent.SettingsToInfoPSMScreen
import app.intent.SettingsToRateDialog
import app.intent.ShowInterstitialAd
import app.intent.ShowRewardedAd
import app.intent.ShowSplashInterstitialAd
import app.intent.SplashToGameScreen
import app.intent.SplashToPrivacyPolicyScreen
import app.intent.SplashToSaleVipFirstScreen
import app.intent.StopBilling
import app.intent.StopNavigation
import app.intent.StopShowRewardedAd
import ui.actions.GameToContentChooseAction
import ui.actions.SettingsToContentChooseAction
import find.phone.location.whistle.R
import find.phone.location.whistle.view.activity.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import ui.actions.MusicToInnerMusicListAction
import app.consent.ServiceStatePrefs
import app.content.ContentViewModel
import app.content.BillingViewModel
import com.android.billingclient.api.BillingFlowParams

/**
 * Bound callable reference to one of the screen / view model callbacks; [variant] selects which one.
 */
class CallbackAdapter(
    target: Any?,
    val variant: Int,
) : FunctionReferenceImpl(1, target, ownerOf(variant), nameOf(variant), signatureOf(variant), 0), (Any?) -> Any? {

    /**
     * Dispatches on variant: 0 renders billing state on a BillingActivity, 1 renders navigation
     * and 2 renders ads state on a MainActivity, and every other variant forwards its String
     * argument to handleEvent. The casts of value and receiver throw ClassCastException if the adapter
     * was built with a target that does not match ownerOf(variant).
     */
    override fun invoke(value: Any?): Unit {
        // The variant is fixed at construction and picks the branch here, and each branch casts
        // receiver to the class that ownerOf reported for the same variant.
        when (variant) {
            0 -> {
                val state = value as BillingActivityState
                val activity = receiver as BillingActivity

                // OnBilling starts a purchase and StopBilling is accepted and does nothing. Any
                // other BillingActivityState reaches the else and throws
                // NoWhenBranchMatchedException.
                if (state == OnBilling.INSTANCE) {
                    // StopBilling replaces the pending OnBilling before the flow starts, so the
                    // events holder no longer carries a purchase request while the billing screen
                    // is up.
                    activity.keyViewModel.events.setValue(StopBilling.INSTANCE)

                    val productDetails = activity.productDetails

                    // If no product details are loaded, the request is dropped after StopBilling
                    // has already been posted, and a null billingClient also skips the launch
                    // through the safe call.
                    if (productDetails != null) {
                        // The public Play Billing call for the selected product.
                        activity.billingClient?.launchBillingFlow(
                            activity,
                            BillingFlowParams.newBuilder().setProductDetailsParamsList(
                                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
                            ).build()
                        )
                    }
                } else if (state != StopBilling.INSTANCE) {
                    throw NoWhenBranchMatchedException()
                }
            }

            // Navigation events are the bulk of this adapter. Most branches follow one shape:
            // reset screen state, check that the current destination defines the action id,
            // navigate with an empty Bundle, then optionally open the sale reward screen.
            1 -> {
                val state = value as UiEvent
                val activity = receiver as MainActivity

                when (state) {
                    is OnLoadAds -> {
                        // Loading ads passes the remote state to adManager with StartupActionRef
                        // variant 2 as the result callback. Only when a banner placement is set
                        // does it also request a banner, with ActivityCallback variants 1 and 4 as
                        // its two callbacks.
                        val adManager = activity.adManager
                        // Variant 2 of StartupActionRef on billingViewModel receives the ad-load
                        // result.
                        val callback = StartupActionRef(activity.billingViewModel, 2)

                        adManager.loadAds(state.remoteState, activity, callback)

                        // bannerPlacement is read after loadAds returns, and a null placement
                        // means no banner request at all.
                        val bannerPlacement = activity.bannerPlacement

                        if (bannerPlacement != null) {
                            val bannerAdManager = activity.adManager
                            val activityCallback = ActivityCallback(activity, 1)
                            val closeCallback = ActivityCallback(activity, 4)

                            bannerAdManager.showBanner(activity, bannerPlacement.placementId, activityCallback, closeCallback)
                        }
                    }

                    is OnReloadAds -> {
                        // The order here is initialize, then the banner request (the same call as
                        // in OnLoadAds), then reloadAds.
                        activity.adManager.initialize(activity)

                        val bannerPlacement = activity.bannerPlacement

                        if (bannerPlacement != null) {
                            val bannerAdManager = activity.adManager
                            val activityCallback = ActivityCallback(activity, 1)
                            val closeCallback = ActivityCallback(activity, 4)

                            bannerAdManager.showBanner(activity, bannerPlacement.placementId, activityCallback, closeCallback)
                        }

                        activity.adManager.reloadAds()
                    }

                    is StopNavigation -> Unit

                    is ChangeTheme -> {
                        // Screen state is reset before recreate, and nothing else in this branch
                        // runs after the activity is asked to rebuild itself.
                        activity.billingViewModel.resetScreenState()
                        activity.recreate()
                    }

                    is OnShowSaleReward -> activity.navigateToDestination(R.id.saleRewardFragment)

                    is NavigateThanksDialog -> activity.navigateToDestination(R.id.saleRewardThanksFragment)

                    is ShowInterstitialAd -> {
                        // Screen state is cleared before the ad manager takes over, as in every
                        // navigation and interstitial branch.
                        activity.billingViewModel.resetScreenState()

                        // CallbackAdapter variants 5, 6 and 7 here and 8, 3 and 4 in the splash
                        // call all land on BillingViewModel through handleEvent. 5 and 8 go to
                        // onInterstitialTriggered, 6 and 3 to onAdClosed, and 7 and 4 to onAdShown, so
                        // the two calls use the same handlers passed in different argument
                        // positions.
                        activity.adManager.showInterstitial(
                            activity,
                            CallbackAdapter(activity.billingViewModel, 5),
                            AdCallbackRef(activity.billingViewModel, 3),
                            CallbackAdapter(activity.billingViewModel, 6),
                            CallbackAdapter(activity.billingViewModel, 7),
                            AdCallbackRef(activity.billingViewModel, 4),
                            StartupActionRef(activity.billingViewModel, 3),
                            AdCallbackRef(activity.billingViewModel, 5)
                        )
                    }

                    is ShowSplashInterstitialAd -> {
                        // The splash path calls showInterstitialFallback with the same argument
                        // layout as ShowInterstitialAd. The only difference is the lower variant
                        // numbers of AdCallbackRef (0, 1, 2) and StartupActionRef (1).
                        activity.billingViewModel.resetScreenState()

                        activity.adManager.showInterstitialFallback(
                            activity,
                            CallbackAdapter(activity.billingViewModel, 8),
                            AdCallbackRef(activity.billingViewModel, 0),
                            CallbackAdapter(activity.billingViewModel, 3),
                            CallbackAdapter(activity.billingViewModel, 4),
                            AdCallbackRef(activity.billingViewModel, 1),
                            StartupActionRef(activity.billingViewModel, 1),
                            AdCallbackRef(activity.billingViewModel, 2)
                        )
                    }

                    is NavigateActivityToScreenId -> {
                        // Jumping to a screen id pops the current screen, navigates to screenId
                        // directly rather than through an action, and records it as
                        // currentScreenId. For example, with currentScreenId null the pop targets
                        // gameFragment. With it set to some other screen id, that entry and
                        // everything above it are removed first.
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val currentScreenId = activity.currentScreenId

                            // With inclusive true, the target entry itself is removed, and with
                            // saveState false its saved state is discarded. If the id is not on
                            // the back stack, the navigation library leaves the stack unchanged
                            // and returns false, and that result is not checked.
                            navController.popBackStack(currentScreenId ?: R.id.gameFragment, true, false)
                        }

                        val screenId = state.screenId

                        // With a null controller, both the pop and this navigate are skipped, yet
                        // currentScreenId is still updated to screenId.
                        activity.navController?.navigate(screenId, null)

                        activity.currentScreenId = screenId

                        if (openSaleReward) {
                            activity.navigateToDestination(R.id.saleRewardFragment)
                        }
                    }

                    is SplashToPrivacyPolicyScreen -> {
                        // The Bundle is empty and exists only because navigate takes an arguments
                        // parameter.
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // getAction returns null when the current destination does not define
                            // this action. A repeated or late event, such as one arriving after
                            // the splash has already been left, is then ignored instead of making
                            // navigate throw.
                            if (destination != null && destination.getAction(R.id.action_fragmentSplash_to_privacyPolicyFragment) != null) {
                                activity.navController?.navigate(R.id.action_fragmentSplash_to_privacyPolicyFragment, bundle)

                                // The sale reward screen opens only after the navigation has
                                // happened. When the action check fails, openSaleReward has no
                                // effect.
                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SplashToSaleVipFirstScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // Same guarded pattern as the privacy-policy route. This target does
                            // not update currentScreenId, which only the routes ending on the game
                            // screen set.
                            if (destination != null && destination.getAction(R.id.action_fragmentSplash_to_saleVipFragmentFirst) != null) {
                                activity.navController?.navigate(R.id.action_fragmentSplash_to_saleVipFragmentFirst, bundle)

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SplashToGameScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            if (destination != null && destination.getAction(R.id.action_fragmentSplash_to_gameFragment) != null) {
                                activity.navController?.navigate(R.id.action_fragmentSplash_to_gameFragment, bundle)

                                // Recording gameFragment means a later NavigateActivityToScreenId
                                // pops from the game screen.
                                activity.currentScreenId = R.id.gameFragment

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SaleVipFirstToGameScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            if (destination != null && destination.getAction(R.id.action_saleVipFragmentFirst_to_gameFragment2) != null) {
                                activity.navController?.navigate(R.id.action_saleVipFragmentFirst_to_gameFragment2, bundle)

                                // Each route that lands on the game screen records gameFragment
                                // here, which matches the screen NavigateActivityToScreenId pops
                                // when nothing is recorded.
                                activity.currentScreenId = R.id.gameFragment

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is PrivacyToSaleVipFirstScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // Guarded the same way: nothing happens unless the privacy-policy
                            // destination is current and defines this action.
                            if (destination != null && destination.getAction(R.id.action_privacyPolicyFragment_to_saleVipFragmentFirst) != null) {
                                activity.navController?.navigate(R.id.action_privacyPolicyFragment_to_saleVipFragmentFirst, bundle)

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is PrivacyToGameScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // This is the second route from privacy into the game screen, so it
                            // also records currentScreenId.
                            if (destination != null && destination.getAction(R.id.action_privacyPolicyFragment_to_gameFragment) != null) {
                                activity.navController?.navigate(R.id.action_privacyPolicyFragment_to_gameFragment, bundle)

                                activity.currentScreenId = R.id.gameFragment

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SettingToPrivacyScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // Only the settings destination defines this action, so the event is
                            // dropped on any other screen.
                            if (destination != null && destination.getAction(R.id.action_settingsFragment_to_privacyPolicyFragment) != null) {
                                activity.navController?.navigate(R.id.action_settingsFragment_to_privacyPolicyFragment, bundle)

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is RefreshScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // refresh is looked up as an action of the current destination, so
                            // only screens whose graph entry defines it are reloaded, and
                            // elsewhere the event is dropped.
                            if (destination != null && destination.getAction(R.id.refresh) != null) {
                                activity.navController?.navigate(R.id.refresh, bundle)

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SettingsToContentListScreen -> {
                        // The three content-list routes hand listName and itemNameHeader, wrapped
                        // in an action object, to activity.navigateTo together with
                        // openSaleReward. These branches do not call resetScreenState themselves.
                        activity.navigateTo(SettingsToContentChooseAction(state.listName, state.itemNameHeader), state.openSaleReward)
                    }

                    is GameToContentListScreen -> {
                        activity.navigateTo(GameToContentChooseAction(state.listName, state.itemNameHeader), state.openSaleReward)
                    }

                    is MusicToInnerMusicListScreen -> {
                        activity.navigateTo(MusicToInnerMusicListAction(state.listName, state.itemNameHeader), state.openSaleReward)
                    }

                    is SettingsToInfoPSMScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // Opening the info screen from settings. Returning from it goes
                            // through the PopBackStack branch, which restores the ad views for
                            // this destination.
                            if (destination != null && destination.getAction(R.id.action_settingsFragment_to_infoPSMFragment) != null) {
                                activity.navController?.navigate(R.id.action_settingsFragment_to_infoPSMFragment, bundle)

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is GameToInfoPSMScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // Same info destination reached from the game screen, guarded by the
                            // game screen's own action id.
                            if (destination != null && destination.getAction(R.id.action_gameFragment_to_infoPSMFragment) != null) {
                                activity.navController?.navigate(R.id.action_gameFragment_to_infoPSMFragment, bundle)

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SettingsToRateDialog -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            // The rating dialog is opened as a navigation action from settings, so
                            // it is also subject to the getAction guard.
                            if (destination != null && destination.getAction(R.id.action_settingsFragment_to_dialogRatingFragment) != null) {
                                activity.navController?.navigate(R.id.action_settingsFragment_to_dialogRatingFragment, bundle)

                                if (openSaleReward) {
                                    activity.navigateToDestination(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    else -> {
                        // PopBackStack is the last expected subtype. Any other UiEvent that
                        // reaches this else throws NoWhenBranchMatchedException before navigation
                        // is touched.
                        if (state !is PopBackStack) {
                            throw NoWhenBranchMatchedException()
                        }

                        val openSaleReward = state.openSaleReward

                        activity.billingViewModel.resetScreenState()

                        // destinationId is read before popping, because after the pop
                        // currentDestination names the screen underneath.
                        var destinationId: Int? = null

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.currentDestination

                            if (destination != null) {
                                destinationId = destination.id
                            }
                        }

                        // Leaving a full-screen screen restores the regular activity state first
                        if (destinationId == R.id.infoPSMFragment || destinationId == R.id.tutorialMainFragment) {
                            activity.showAdViews()
                        }

                        val backNavController = activity.navController

                        // The currentBackStackEntry check keeps the non-null assertion on
                        // currentDestination from throwing on an empty stack. The pop then removes
                        // the current destination itself, inclusive, which leaves the previous
                        // screen showing.
                        if (backNavController != null && backNavController.currentBackStackEntry != null) {
                            val destination = backNavController.currentDestination!!

                            backNavController.popBackStack(destination.id, true, false)
                        }

                        // The sale reward screen is pushed after the pop, on top of whichever
                        // screen is now current.
                        if (openSaleReward) {
                            activity.navigateToDestination(R.id.saleRewardFragment)
                        }
                    }
                }
            }

            // Rewarded ads follow the same consume-then-act order as billing. StopShowRewardedAd
            // is a no-op, and any other AdEvent throws.
            2 -> {
                val state = value as AdEvent
                val activity = receiver as MainActivity

                if (state is ShowRewardedAd) {
                    val contentViewModel = activity.contentViewModel

                    // Posting StopShowRewardedAd first clears the pending ShowRewardedAd before
                    // the ad manager is called.
                    contentViewModel.uiEvents.setValue(StopShowRewardedAd.INSTANCE)

                    val adManager = activity.adManager
                    val firstAction = AdCallbackRef(activity.contentViewModel, 6)
                    // Variant 9 logs the rewarded start, and variant 10 unlocks the content and
                    // logs the show, both through handleEvent on contentViewModel. They are passed
                    // right after StartupActionRef variant 4.
                    val showCallback = CallbackAdapter(activity.contentViewModel, 9)
                    val callback = StartupActionRef(activity.contentViewModel, 4)
                    val secondAction = AdCallbackRef(activity.contentViewModel, 7)

                    adManager.showRewarded(
                        activity,
                        callback,
                        showCallback,
                        CallbackAdapter(activity.contentViewModel, 10),
                        firstAction,
                        secondAction
                    )
                } else if (state !is StopShowRewardedAd) {
                    throw NoWhenBranchMatchedException()
                }
            }

            // Variants 3 to 10 all take this path: the argument must be a String, and handleEvent
            // switches on the same variant again.
            3 -> {
                handleEvent(value as String)
            }

            4 -> {
                handleEvent(value as String)
            }

            5 -> {
                handleEvent(value as String)
            }

            6 -> {
                handleEvent(value as String)
            }

            7 -> {
                handleEvent(value as String)
            }

            8 -> {
                handleEvent(value as String)
            }

            9 -> {
                handleEvent(value as String)
            }

            else -> {
                // Variant 10 and any variant outside 0 to 10 end up here without failing in
                // invoke. They reach handleEvent's ContentViewModel branch and fail only if the
                // receiver cast there fails.
                handleEvent(value as String)
            }
        }
    }

    /**
     * Dispatches the string event by variant. Variants 3 to 8 go to BillingViewModel and 9 and 10 to
     * ContentViewModel, matching ownerOf. Any variant outside 0 to 10 also lands in the else
     * branch.
     */
    fun handleEvent(eventName: String) {
        when (variant) {
            3, 6 -> {
                (receiver as BillingViewModel).onAdClosed(eventName)
            }
            4, 7 -> {
                (receiver as BillingViewModel).onAdShown(eventName)
            }
            5, 8 -> {
                (receiver as BillingViewModel).onInterstitialTriggered(eventName)
            }
            // The ad-showing flag in ServiceStatePrefs is set before any analytics work, so it is
            // set even if the logging below throws.
            9 -> {
                val viewModel = receiver as ContentViewModel

                (viewModel.serviceUseCase as ServiceStatePrefs).adShowing = true

                // reward is the current content name and goes into whichever rewarded start event
                // fires.
                val reward = viewModel.contentData.name

                val analytics = viewModel.analytics as SessionAnalytics
                val adManager = analytics.adManager

                // The placement id picks the event. The inter-rewarded and other-rewarded cases
                // each use their own persisted counter, while the plain rewarded placement is
                // logged through trackAdIntStart with no counter.
                val isInterRewarded = eventName == adManager.getInterstitialAdUnitId()

                val dataStore = analytics.dataStore

                // If eventName matched both getInterstitialAdUnitId and rewardPlacement, this
                // first branch would win, because the inter-rewarded check runs first.
                if (isInterRewarded) {
                    val count = dataStore.incrementCount("COUNT_AD_INTERREW_START")

                    // count is whatever incrementCount returns for COUNT_AD_INTERREW_START, sent
                    // with the screen name, reward and placement.
                    analytics.logEvent(
                        "ad_intrew_start",
                        mapOf(
                            Pair("count", count),
                            Pair("screen_name", analytics.screenName),
                            Pair("reward", reward),
                            Pair("placement_id", eventName)
                        )
                    )
                } else if (eventName == adManager.rewardPlacement()) {
                    // This path increments neither counter used here, and any counting is left to
                    // trackAdIntStart.
                    analytics.trackAdIntStart("Reward", eventName)
                } else {
                    val count = dataStore.incrementCount("COUNT_AD_REW_START")

                    // The fallback for any other placement id uses its own COUNT_AD_REW_START
                    // counter and the ad_rew_start event.
                    analytics.logEvent(
                        "ad_rew_start",
                        mapOf(
                            Pair("count", count),
                            Pair("screen_name", analytics.screenName),
                            Pair("reward", reward),
                            Pair("placement_id", eventName)
                        )
                    )
                }
            }
            else -> {
                val viewModel = receiver as ContentViewModel

                // startupAdCount is read through the BillingViewModel class rather than an
                // instance, so this reset to 0 is shared by all its instances.
                BillingViewModel.startupAdCount = 0

                // content is captured before checkSession runs, and the coroutine unlocks this
                // captured reference.
                val content = viewModel.contentData

                viewModel.checkSession()

                // unlockContent runs in the view model's scope without being awaited, so the
                // logging below can happen before the unlock finishes.
                viewModel.scope().launch {
                    viewModel.unlockContent(content)
                }

                val reward = viewModel.contentData.name

                val analytics = viewModel.analytics as SessionAnalytics
                val adManager = analytics.adManager

                // This is the same three-way split as variant 9, but with the _SHOW counters and
                // events.
                val isInterRewarded = eventName == adManager.getInterstitialAdUnitId()

                val dataStore = analytics.dataStore

                if (isInterRewarded) {
                    val count = dataStore.incrementCount("COUNT_AD_INTERREW_SHOW")

                    analytics.logEvent(
                        "ad_intrew_show",
                        mapOf(
                            Pair("count", count),
                            Pair("screen_name", analytics.screenName),
                            Pair("reward", reward),
                            Pair("placement_id", eventName)
                        )
                    )
                } else if (eventName == adManager.rewardPlacement()) {
                    // The plain rewarded placement again goes through the analytics helper with no
                    // counter read here.
                    analytics.trackAdIntShow("Reward", eventName)
                } else {
                    val count = dataStore.incrementCount("COUNT_AD_REW_SHOW")

                    analytics.logEvent(
                        "ad_rew_show",
                        mapOf(
                            Pair("count", count),
                            Pair("screen_name", analytics.screenName),
                            Pair("reward", reward),
                            Pair("placement_id", eventName)
                        )
                    )
                }

                // contentType and type both read contentData.name. positionListMapping.getSoundId
                // turns the name into the id sent with ev_open.
                val contentType = viewModel.contentData.name

                val id = viewModel.positionListMapping.getSoundId(contentType)

                val type = viewModel.contentData.name

                // ev_open has its own counter, COUNT_EV_OPEN, which is incremented on every reward
                // whichever placement branch ran above.
                val openCount = dataStore.incrementCount("COUNT_EV_OPEN")

                analytics.logEvent(
                    "ev_open",
                    mapOf(
                        Pair("count", openCount),
                        Pair("screen_name", analytics.screenName),
                        Pair("type", type),
                        Pair("id", id)
                    )
                )
            }
        }
    }

    /**
     * Private because the only callers are the superclass arguments in the constructor.
     */
    private companion object {
        /**
         * These three functions give the reflective owner, name and JVM signature reported by
         * FunctionReferenceImpl. They must stay in line with how invoke casts receiver for each
         * variant, and variant 0 or any unknown value maps to BaseBillingActivity.
         */
        fun ownerOf(variant: Int): Class<*> = when (variant) {
            // Variants 1 and 2 expect a MainActivity, 3 to 8 a BillingViewModel, and 9 and 10 a
            // ContentViewModel. These are the classes invoke and handleEvent cast receiver to.
            1, 2 -> MainActivity::class.java
            3, 4, 5, 6, 7, 8 -> BillingViewModel::class.java
            9, 10 -> ContentViewModel::class.java
            else -> BaseBillingActivity::class.java
        }

        /**
         * The names line up with handleEvent's routing: 3 and 6 report
         * onAdDismissedFullScreenContent, 4, 7 and 9 report onAdShowedFullScreenContent, and 5 and
         * 8 report sendAdIntTrig.
         */
        fun nameOf(variant: Int): String = when (variant) {
            1 -> "renderNavigation"
            2 -> "renderState"
            3 -> "onAdDismissedFullScreenContent"
            4 -> "onAdShowedFullScreenContent"
            5 -> "sendAdIntTrig"
            6 -> "onAdDismissedFullScreenContent"
            7 -> "onAdShowedFullScreenContent"
            8 -> "sendAdIntTrig"
            9 -> "onAdShowedFullScreenContent"
            10 -> "unlockReward"
            else -> "renderBillingState"
        }

        /**
         * Each signature is the nameOf name followed by a JVM descriptor. The String variants end
         * in (Ljava/lang/String;)V, a single String parameter with a void return, which matches
         * the String cast in invoke.
         */
        fun signatureOf(variant: Int): String = when (variant) {
            1 -> "renderNavigation(Lfind/phone/location/whistle/viewmodel/appstates/MainNavState;)V"
            2 -> "renderState(Lfind/phone/location/whistle/viewmodel/appstates/AdsState;)V"
            3 -> "onAdDismissedFullScreenContent(Ljava/lang/String;)V"
            4 -> "onAdShowedFullScreenContent(Ljava/lang/String;)V"
            5 -> "sendAdIntTrig(Ljava/lang/String;)V"
            6 -> "onAdDismissedFullScreenContent(Ljava/lang/String;)V"
            7 -> "onAdShowedFullScreenContent(Ljava/lang/String;)V"
            8 -> "sendAdIntTrig(Ljava/lang/String;)V"
            9 -> "onAdShowedFullScreenContent(Ljava/lang/String;)V"
            10 -> "unlockReward(Ljava/lang/String;)V"
            else -> "renderBillingState(Lfind/phone/location/whistle/viewmodel/appstates/BillingActivityState;)V"
        }
    }
}
