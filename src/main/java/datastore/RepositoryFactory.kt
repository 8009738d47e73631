package datastore

import android.content.Context
import ads.ConsentInfoProvider
import app.consent.AppPrefsStore
import app.consent.MainDataSource
import app.consent.SoundChoicesSource
import app.datastore.ContentRepository
import javax.inject.Provider
import sound.SoundPlayer
import sound.SoundPoolLoader

/**
 * A dependency built from two others: index 0 the content repository, 1 the settings store,
 * 2 the consent information, 3 the sound player (its sounds loaded).
 */
class RepositoryFactory(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val index: Int,
) : dagger.internal.Factory<Any> {
    /**
     * Any index other than 0 to 2 builds a SoundPlayer. Each get() makes a new object, and the
     * casts fail if the providers come in another order.
     */
    override fun get(): Any = when (index) {
        0 -> ContentRepository(first.get() as SoundChoicesSource, second.get() as MainDataSource)
        1 -> AppPrefsStore(first.get() as Context, second.get() as MainDataSource)
        2 -> ConsentInfoProvider(first.get() as Context)
        else -> SoundPlayer(first.get() as Context, second.get() as SoundChoicesSource).also { SoundPoolLoader(it).loadAll() }
    }
}
