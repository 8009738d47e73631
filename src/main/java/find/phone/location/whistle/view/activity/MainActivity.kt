/*
 * Hosts the navigation graph together with the toolbar, the bottom navigation and the ad banner,
 * and builds its binding by hand in onCreate. Lifecycle callbacks forward to SettingsViewModel for
 * start, stop and refresh. They also tell the ad manager to show ads immediately only while the
 * activity is resumed. Permission results for request codes 429 to 432 either re-run a settings
 * check or log an analytics count. The navigation helpers compare the current destination before
 * navigating, and showAdViews and hideAdViews toggle the toolbar, bottom navigation and banner
 * around full-screen destinations.
 */
package find.phone.location.whistle.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import find.phone.location.whistle.R
import app.billing.BaseBillingActivity
import app.billing.MainStartupCoroutine
import app.billing.ServiceUnbindCoroutine
import app.detector.jobs.BindServiceManager
import kotlinx.coroutines.launch
import sound.SoundController
import app.settings.MainViewModel
import app.settings.SettingsViewModel
import ads.ConsentInfoProvider
import ads.BannerPlacement
import app.content.AppState
import find.phone.location.whistle.view.InformationFragment
import app.content.ContentViewModel
import app.sound.ScreenNameMapping
import bindings.MainBinding

class MainActivity : BaseBillingActivity() {

    // ViewModels
    val settingsViewModel by viewModels<SettingsViewModel>()

    /**
     * These lateinit fields must be assigned before first use. bindServiceManager in particular is
     * read in onCreate, and reading an unassigned lateinit throws.
     */
    lateinit var bindServiceManager: BindServiceManager
    lateinit var soundController: SoundController
    lateinit var consentInfoProvider: ConsentInfoProvider
    lateinit var screenNameMapping: ScreenNameMapping
    val contentViewModel by viewModels<ContentViewModel>()
    /**
     * This stays null until onCreate finds the NavHostFragment, and every navigation helper uses
     * ?. on it, so before that they do nothing.
     */
    var navController: NavController? = null
    var pendingDestination: Int? = null
    var binding: MainBinding? = null

    /**
     * Enabled from the start and registered in onCreate, so the system back press always reaches
     * this callback.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Leaving a full-screen screen restores the toolbar, the bottom navigation and the banner, as PopBackStack does.
            if (navController?.currentDestination?.id.let { it == R.id.infoPSMFragment || it == R.id.tutorialMainFragment }) showAdViews()
            // Back is turned into an up navigation on the graph.
            navController?.navigateUp()
        }
    }

    // ----------------------------------------------------
    // Lifecycle và các hàm override
    // ----------------------------------------------------


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("ResourceType")
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Fails with the resource name of the first missing view
        fun <T : View> requiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These are looked up in the inflated view, before setContentView, so a missing id fails
        // with its resource name.
        val adViewContainer = requiredView<FrameLayout>(R.id.ad_view_container)
        val buttonBack = requiredView<ImageView>(R.id.button_back)
        val buttonNoAds = requiredView<ImageView>(R.id.button_no_ads)
        // main_container is only checked for presence. The NavHostFragment inside it is found
        // later through the fragment manager.
        requiredView<FragmentContainerView>(R.id.main_container)
        val navView = requiredView<BottomNavigationView>(R.id.nav_view)
        val textTitle = requiredView<AppCompatTextView>(R.id.text_title)
        val toolbar = requiredView<ConstraintLayout>(R.id.toolbar)

        binding = MainBinding(
            view as ConstraintLayout,

            adViewContainer,
            buttonBack,
            buttonNoAds,
            navView,
            textTitle,
            toolbar,

            )
        // This must come after bindServiceManager has been assigned and before any service binding
        // uses its context.
        bindServiceManager.context = this
        setContentView(view)
        lifecycleScope.launch {
            // If the container does not hold a NavHostFragment, navController remains null and
            // navigation calls are skipped.
            val navHost = supportFragmentManager.findFragmentById(R.id.main_container) as? NavHostFragment
            navController = navHost?.navController
        }
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        lifecycleScope.launch(block = MainStartupCoroutine(this, null))
    }


    override fun onPause() {
        // Immediate ads are turned off before super.onPause, and are on only between onResume and
        // onPause.
        adManager.setShowAdsImmediately(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adManager.setShowAdsImmediately(true)
        // The settings are refreshed on every resume, which picks up changes made while another
        // screen or app was in front.
        settingsViewModel.launchRefresh()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which is what a cancelled request gives, is ignored for every
        // request code.
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                // 429 is the microphone request. A denial re-runs the microphone check with
                // showSetting=true, and a grant logs ev_access_mic.
                429 -> {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        settingsViewModel.launchMicrophoneCheck(showSetting = true)
                    } else {
                        logMicAccess()
                    }
                }

                // 430 is the storage request. A grant increments COUNT_EV_ACCESS_STR and logs it
                // with the current screen name.
                430 -> {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        settingsViewModel.launchStorageCheck(showSetting = true)
                    } else {
                        analytics.logEvent(
                            "ev_access_str",
                            mapOf(
                                "count" to analytics.dataStore.incrementCount("COUNT_EV_ACCESS_STR"),
                                "screen_name" to analytics.screenName
                            )
                        )
                    }
                }

                // 431 is the camera request. A grant also switches the flashlight state on before
                // logging ev_access_cam.
                431 -> {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        settingsViewModel.launchCameraCheck(showSetting = true)
                    } else {
                        settingsViewModel.updateFlashlightOpen(true)
                        analytics.logEvent(
                            "ev_access_cam",
                            mapOf(
                                "count" to analytics.dataStore.incrementCount("COUNT_EV_ACCESS_CAM"),
                                "screen_name" to analytics.screenName
                            )
                        )
                    }
                }
                // 432 covers two permissions. Mic access is logged only when both are granted, and
                // the microphone check runs in every case.
                432 -> {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        logMicAccess()
                    }
                    settingsViewModel.launchMicrophoneCheck(showSetting = true)
                }

            }
        }
    }

    override fun onStart() {
        // launchStart runs before super.onStart, while launchStop in onStop also runs before its
        // super call.
        settingsViewModel.launchStart()
        super.onStart()
    }

    override fun onStop() {
        settingsViewModel.launchStop()
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleScope.launch { bindServiceManager.withUnbind() }
        // This is started before super.onDestroy, on the same lifecycleScope as the
        // bindServiceManager unbind launched just above.
        lifecycleScope.launch(block = ServiceUnbindCoroutine(this, null))
        super.onDestroy()
    }

    /**
     * Shared by the 429 and 432 results. It records the access in settings and logs a running
     * count stored under COUNT_EV_ACCESS_MIC.
     */
    fun logMicAccess() {
        settingsViewModel.recordMicAccess()
        analytics.logEvent(
            "ev_access_mic",
            mapOf(
                "count" to analytics.dataStore.incrementCount("COUNT_EV_ACCESS_MIC"),
                "screen_name" to analytics.screenName
            )
        )
    }

    /**
     * Volume down posts -1 and volume up posts 1 to keyViewModel. Super is still returned, so the
     * system's default key handling also runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                keyViewModel.volumeKeyEvent.postGuarded(-1)
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                keyViewModel.volumeKeyEvent.postGuarded(1)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * This is the reverse of hideAdViews and is called when back leaves a full-screen destination.
     */
    fun showAdViews() {
        binding?.navView?.visibility = View.VISIBLE
        binding?.toolbar?.visibility = View.VISIBLE
        adManager.showBanner()
    }

    fun hideAdViews() {
        binding?.navView?.visibility = View.GONE
        binding?.toolbar?.visibility = View.GONE
        adManager.hideBanner()
    }

    /**
     * The page change goes through billingViewModel.launchPage rather than navController. When
     * navController is null, the current id is null, which differs from any destinationId, so the
     * page is still launched.
     */
    fun navigateToScreen(destinationId: Int, route: String) {
        // Kiểm tra xem đã ở trạng thái này chưa
        if (navController?.currentDestination?.id != destinationId) {
            billingViewModel.launchPage(destinationId, route)
        }
    }

    fun navigateToDestination(destinationId: Int) {
        // resetScreenState is reported even when the destination matches and no navigation happens.
        billingViewModel.resetScreenState()
        // Kiểm tra xem đã ở trạng thái này chưa
        if (navController?.currentDestination?.id != destinationId) {
            // Navigates by destination id with no arguments.
            navController?.navigate(destinationId, null)
        }
    }

    /**
     * The action is used only if the current destination defines it, so a stale directions object
     * from another screen is dropped silently.
     */
    fun navigateTo(directions: NavDirections, openSaleReward: Boolean) {
        billingViewModel.resetScreenState()
        navController?.let { nav ->
            nav.currentDestination?.let { current ->
                if (current.getAction(directions.actionId) != null) {
                    nav.navigate(directions.actionId, directions.arguments)
                    if (openSaleReward) {
                        // With openSaleReward set, the sale reward screen is opened on top of the
                        // destination just reached.
                        navigateToDestination(R.id.saleRewardFragment)
                    }
                }
            }
        }
    }

    // What the start-up, the navigation and the header ask of the activity.
    var currentScreenId: Int? = null
    /**
     * This is null for premium users, so no banner placement is produced. Otherwise it wraps the
     * ad manager's placement id.
     */
    val bannerPlacement get() = if (adManager.isPremium()) null else BannerPlacement(adManager.getPlacementId())
    fun showHeader() {
        binding?.toolbar?.visibility = View.VISIBLE
    }

    /** The main store's "remove ads" purchase reaches the ads (beside the rewarded ad-free day). */
    fun renderAppState(state: AppState) {
        // The content state is passed to the ad manager as its cancel-buy flag.
        adManager.setAdCancelBuy(state.contentState)
    }

    /**
     * The detection service's local broadcasts: ".rating" opens the rating dialog, ".low" warns
     * that the volume is too low to be heard.
     */
    val serviceBroadcastReceiver = object : BroadcastReceiver() {
        // Only the action's suffix is compared. The ".rating" suffix is checked first, and any
        // other action is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.action?.endsWith(".rating") == true -> navigateToDestination(R.id.dialogRatingFragment)
                // A new InformationFragment dialog is shown for each ".low" broadcast, under the
                // tag "information".
                intent.action?.endsWith(".low") == true -> InformationFragment().show(supportFragmentManager, "information")
            }
        }
    }
}
