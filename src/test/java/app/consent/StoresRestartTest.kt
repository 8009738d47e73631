package app.consent

import android.content.Context
import android.os.Looper
import app.datastore.ContentRepository
import app.datastore.DataStores
import app.datastore.writeExpiryTime
import app.injection.AppComponent
import app.injection.ComponentImpl
import app.privacy.PrivacyPolicyViewModel
import app.privacy.applyPolicyConsentJob
import app.settings.SoundViewModel
import app.startup.ContentData
import find.phone.location.whistle.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import modules.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stores as the injector builds them: what the app's writers keep is read back by its readers
 * after a restart (the first stores' DataStores end, as with the process, and a new component
 * builds new ones on the same files); missing values fall back to the code's defaults.
 */
@RunWith(RobolectricTestRunner::class)
class StoresRestartTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun component() = AppComponent(AppModule(), context)
    private fun AppComponent.stores() = settingsRepositoryProvider.get() as DataStores

    /** Ends the DataStores of [stores] as a process end would, so new stores may open the files. */
    private fun end(stores: DataStores) {
        for (store in listOf(stores.settingsDataStore, stores.contentDataStore, stores.mainDataStore)) {
            // The DataStore sits in a lazy delegate, and its scope is cancelled through
            // reflection. This depends on the field names dataStore$delegate and scope.
            val delegate = store.javaClass.getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(store)
            (delegate.javaClass.getDeclaredField("scope").apply { isAccessible = true }.get(delegate) as CoroutineScope).cancel()
        }
        // Gives the cancelled scopes time to wind down before new stores open the same files.
        Thread.sleep(200)
    }

    /**
     * Runs the main looper's queued tasks and pauses between runs, so writes started from the main
     * thread finish.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun DataStores.choice(index: Int) = runBlocking {
        val store = contentDataStore as SoundChoicesStore
        // index picks the choice slot. This test reads slot 2 for vibration and slot 0 for
        // flashlight.
        SoundChoiceFlow(store.getDataStore(context).data, store, index).first()
    }

    @Test
    fun choicesPolicyAndAdFreePeriodAreKeptAcrossARestart() {
        val first = component()
        val stores = first.stores()
        val sounds = ComponentImpl.getViewModelFactory(first).create(SoundViewModel::class.java)
        // A free bell sound is chosen as the chooser chooses it.
        sounds.dispatchContent(ContentData("Bell", "MUSIC_BELLS_0", 0, null, "MUSIC_BELLS"))
        idle()
        runBlocking {
            // The rewarded ad unlocks the medium modes (flag 2), then the chooser chooses them.
            val content = first.contentRepositoryProvider.get() as ContentRepository
            content.saveValue("VIBRATION_MEDIUM", 2)
            content.saveValue("FLASHLIGHT_LONG", 2)
        }
        sounds.dispatchContent(ContentData("Medium", "VIBRATION_MEDIUM", 0, null, "VIBRATION"))
        idle()
        sounds.dispatchContent(ContentData("Long", "FLASHLIGHT_LONG", 0, null, "FLASHLIGHT"))
        idle()
        val policy = PrivacyPolicyViewModel(first.mainStoreHolderProvider.get() as app.datastore.MainStoreHolder, first.analyticsProvider.get() as app.analytics.Analytics)
        runBlocking {
            policy.applyPolicyConsentJob(true)
            // Writes the ad-free expiry that isBlock24HourAds reads back after the restart.
            stores.writeExpiryTime()
        }
        // DataStore allows only one active instance per file, so the first stores end before the
        // second component builds its own.
        end(stores)

        // A new component builds new stores over the files the first one wrote.
        val later = component().stores()
        runBlocking {
            assertTrue("MUSIC_BELLS_0" in (later.contentDataStore as SoundChoicesStore).choicesFlow.first())
            assertEquals("VIBRATION_MEDIUM", later.choice(2))
            assertEquals("FLASHLIGHT_LONG", later.choice(0))
            assertTrue(later.mainDataStore.data.first().isPrivacyPolicyAccepted)
            assertTrue(later.isBlock24HourAds())
        }
    }

    @Test
    fun missingValuesFallBackToTheDefaults() {
        val stores = component().stores()
        runBlocking {
            assertFalse(stores.mainDataStore.data.first().isPrivacyPolicyAccepted)
            assertFalse(stores.isBlock24HourAds())
            assertFalse(stores.isPremium())
            // MUSIC_DEFAULT_0 has no stored flag, so it reads as 1, the chosen flag.
            assertEquals(1, (component().contentRepositoryProvider.get() as ContentRepository).getContentFlag("MUSIC_DEFAULT_0"))
        }
        // With no stored theme, LightTheme is used.
        assertEquals(R.style.LightTheme, ThemePrefs(context).getThemePreference())
    }
}
