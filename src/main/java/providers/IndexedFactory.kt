package providers

import android.content.Context
import app.consent.EventCounter
import app.consent.MainDataSource
import app.consent.MainSettingsStore
import app.consent.ServiceStatePrefs
import app.consent.SoundChoicesStore
import app.consent.ServiceStateSource
import app.consent.ThemePrefs
import app.datastore.MainStoreHolder
import app.detector.jobs.BindServiceManager
import app.prefs.PrefsEditor
import app.resources.MusicResourcesImpl
import app.sound.ScreenNameResolver
import find.phone.location.whistle.R
import javax.inject.Provider

/** A dependency built from one other, chosen by index. */
class IndexedFactory(
    private val dependency: Provider<*>,
    private val index: Int,
) : dagger.internal.Factory<Any> {
    /**
     * The index and the dependency must agree. Each branch casts the dependency, so a mismatch
     * throws ClassCastException. Any index above 8 builds ThemePrefs.
     */
    override fun get(): Any = when (index) {
        0 -> BindServiceManager(dependency.get() as ServiceStateSource)
        // The preferences file is named by the app_name string, so changing that string switches
        // to another file.
        1 -> (dependency.get() as Context).let { PrefsEditor(it.getSharedPreferences(it.getString(R.string.app_name), Context.MODE_PRIVATE)) }
        2 -> ScreenNameResolver(dependency.get() as Context)
        3 -> MainStoreHolder(dependency.get() as MainDataSource)
        4 -> MusicResourcesImpl(dependency.get() as Context)
        5 -> EventCounter(dependency.get() as PrefsEditor)
        6 -> SoundChoicesStore(dependency.get() as Context)
        7 -> MainSettingsStore(dependency.get() as Context)
        8 -> ServiceStatePrefs(dependency.get() as Context)
        else -> ThemePrefs(dependency.get() as Context)
    }
}
