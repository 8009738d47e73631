/*
 * Runs the main activity's startup wiring as a suspend block. It starts the consent update and
 * possibly the remote-config load, then connects view-model LiveData and flows to activity
 * renderers and handlers. LiveData observers follow the activity's lifecycle. Each flow is
 * collected in lifecycleScope through flowWithLifecycle, so collection pauses below STARTED and
 * resumes afterwards. It also resolves the navigation controller, sets the navigation and no-ads
 * listeners, and registers the broadcast receiver that ServiceUnbindCoroutine later unregisters.
 */
package app.billing

import ads.ConsentFailureListener
import ads.ConsentUpdateListener
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.ump.ConsentRequestParameters
import find.phone.location.whistle.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MainStartupCoroutine(
    private val activity: MainActivity,
    ignored: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val consent = activity.consentInfoProvider
        // Kind 0 either loads the remote config or reports it as ready, and the same instance is
        // handed to the consent update listener.
        val loadRemoteConfig = app.billing.StartupActionRef(activity.billingViewModel, 0)
        val parameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consent.consentInformation.requestConsentInfoUpdate(
            activity,
            parameters,
            ConsentUpdateListener(consent, activity, loadRemoteConfig),
            ConsentFailureListener(),
        )
        // When stored consent already allows ads, the config load starts right away, without
        // depending on the outcome of the consent update.
        if (consent.consentInformation.canRequestAds()) {
            loadRemoteConfig.invoke()
        }

        // The hardware volume keys then adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC)
        val sound = activity.soundController
        sound.playDefault()

        activity.billingViewModel.adEventLiveData.observe(activity, Observer(MainActivityObserver(activity, 1)))
        activity.billingViewModel.appState.observe(activity, Observer(activity::renderAppState))
        val lifecycle = activity.lifecycle
        val renderSettingsState = MainStateBinding(activity, 0)
        // The kind 0 binding pushes each emitted SettingsState into the ad manager and the no-ads
        // button.
        activity.settingsViewModel.settingsState.flowWithLifecycle(lifecycle)
            .onEach { renderSettingsState(it, null) }
            .launchIn(activity.lifecycleScope)
        // The stored settings (the rewarded ad-free day among them) reach the ads at every start,
        // not only once the Game or Settings screen loads them.
        activity.settingsViewModel.refresh()
        val renderSettingsStateFlow = MainStateBinding(activity, 1)
        activity.settingsViewModel.eventFlowView.flowWithLifecycle(lifecycle)
            .onEach { renderSettingsStateFlow(it, null) }
            .launchIn(activity.lifecycleScope)

        activity.settingsViewModel.permissionState.observe(activity, Observer(MainActivityObserver(activity, 2)))
        @Suppress("UNCHECKED_CAST")
        val permissionEventHandler = PermissionEventHandler(activity, null) as suspend (Any?) -> Unit
        activity.settingsViewModel.eventFlow.flowWithLifecycle(lifecycle)
            .onEach(permissionEventHandler)
            .launchIn(activity.lifecycleScope)

        // The cast throws unless main_container holds a NavHostFragment, so the layout must
        // already be inflated when this runs.
        activity.navController = (activity.supportFragmentManager.findFragmentById(find.phone.location.whistle.R.id.main_container) as NavHostFragment).navController

        activity.binding?.navView?.setOnItemSelectedListener(MainNavigationListener(activity))

        val filter = android.content.IntentFilter()
        filter.addAction("ru.appache.findphonebywhistle.rating")
        filter.addAction("ru.appache.findphonebywhistle.low")
        // Only local broadcasts with these two actions reach serviceBroadcastReceiver;
        // ServiceUnbindCoroutine removes this registration.
        LocalBroadcastManager.getInstance(activity).registerReceiver(activity.serviceBroadcastReceiver, filter)

        activity.binding?.noAdsButton?.setOnClickListener(MainClickListener(activity, 2))
        // The screens' header events and the content view model's rewarded-ad requests.
        activity.billingViewModel.headerEvents.observe(activity) { MainStateHandler(1, activity, MainActivity::class.java, "renderHeader", "renderHeader(Lapp/intent/ExtraContentEvent;)V", 0)(it) }
        activity.contentViewModel.uiEvents.observe(activity) { CallbackAdapter(activity, 2)(it) }
        activity.keyViewModel.events.observe(activity) { CallbackAdapter(activity, 0)(it) }
    }
}
