package analytics

import android.content.Context
import ads.AdManager
import app.analytics.AppVersion
import app.analytics.SessionAnalytics
import app.consent.AnalyticsDataStore
import app.consent.AppSettingsSource
import app.consent.MainDataSource
import app.consent.SoundChoicesSource
import app.datastore.DataStores
import app.resources.MusicResources
import javax.inject.Provider

/** A dependency built from four others: index 0 the analytics, 1 the settings repository. */
class CompositeFactory(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val third: Provider<*>,
    private val fourth: Provider<*>,
    private val index: Int,
) : dagger.internal.Factory<Any> {
    /**
     * Providers are read in order with unchecked casts, so a provider of the wrong type throws
     * ClassCastException here. Any index other than 0 builds DataStores.
     */
    override fun get(): Any = when (index) {
        0 -> SessionAnalytics(first.get() as Context, second.get() as AnalyticsDataStore, third.get() as AppVersion, fourth.get() as AdManager)
        else -> DataStores(first.get() as AppSettingsSource, second.get() as SoundChoicesSource, third.get() as MusicResources, fourth.get() as MainDataSource)
    }
}
