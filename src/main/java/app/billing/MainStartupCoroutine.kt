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
        // Runs once at startup; the order matters because observers below rely on the nav and
        // binding state set up here.
        val c = activity
        val consent = c.gdprConsentImpl
        val o = app.billing.StartupActionRef(c.mainViewModel, 0)
        val parameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        // The consent callbacks may run the remote-config step later; the check below runs it now
        // when consent already permits ads, so it can run twice.
        consent.consentInformation.requestConsentInfoUpdate(
            c,
            parameters,
            ConsentUpdateListener(consent, c, o),
            ConsentFailureListener(),
        )
        if (consent.consentInformation.canRequestAds()) {
            o.invoke()
        }

        // Volume keys then adjust the music stream used by the whistle sound.
        c.setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC)
        val sound = c.sound
        sound.playDefault()

        c.mainViewModel.screenEvent.observe(c, Observer(MainActivityObserver(c, 1)))
        c.mainViewModel.appState.observe(c, Observer(c::renderAppState))
        val lifecycle = c.lifecycle
        val renderSettingsState = MainStateBinding(c, 0)
        // flowWithLifecycle pauses collection while the activity is below STARTED, so UI is not
        // touched while stopped.
        c.settingsViewModel.settingsState.flowWithLifecycle(lifecycle)
            .onEach { renderSettingsState(it, null) }
            .launchIn(c.lifecycleScope)
        // The stored settings (the rewarded ad-free day among them) reach the ads at every start,
        // not only once the Game or Settings screen loads them.
        c.settingsViewModel.refresh()
        val renderSettingsStateFlow = MainStateBinding(c, 1)
        c.settingsViewModel.settingsStateFlow.flowWithLifecycle(lifecycle)
            .onEach { renderSettingsStateFlow(it, null) }
            .launchIn(c.lifecycleScope)

        c.permissionViewModel.permissionState.observe(c, Observer(MainActivityObserver(c, 2)))
        @Suppress("UNCHECKED_CAST")
        val permissionEventHandler = PermissionEventHandler(c, null) as suspend (Any?) -> Unit
        c.permissionViewModel.eventFlow.flowWithLifecycle(lifecycle)
            .onEach(permissionEventHandler)
            .launchIn(c.lifecycleScope)

        // Throws if main_container is not a NavHostFragment.
        c.navController = (c.supportFragmentManager.findFragmentById(find.phone.location.whistle.R.id.main_container) as NavHostFragment).navController

        c.binding?.navView?.setOnItemSelectedListener(MainNavigationListener(c))

        val filter = android.content.IntentFilter()
        filter.addAction("ru.appache.findphonebywhistle.rating")
        filter.addAction("ru.appache.findphonebywhistle.low")
        // Registered here and unregistered in ServiceUnbindCoroutine; the pair must stay balanced.
        LocalBroadcastManager.getInstance(c).registerReceiver(c.serviceBroadcastReceiver, filter)

        c.binding?.noAdsButton?.setOnClickListener(MainClickListener(c, 2))
        // The screens' header events and the content view model's rewarded-ad requests.
        c.billingViewModel.headerEvents.observe(c) { MainStateHandler(1, c, MainActivity::class.java, "renderHeader", "renderHeader(Lapp/intent/ExtraContentEvent;)V", 0)(it) }
        c.contentViewModel.adsState.observe(c) { CallbackAdapter(c, 2)(it) }
        c.keyViewModel.events.observe(c) { CallbackAdapter(c, 0)(it) }
    }
}
