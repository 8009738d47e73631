package app.datastore

import app.consent.SoundChoiceFlow
import app.consent.SoundChoicesStore
import app.resources.MusicResourcesImpl
import kotlinx.coroutines.flow.first

/**
 * Index 2 of the content store decides the result, and unmatched or null values fall back to
 * shortName.
 */
suspend fun DataStores.readVibrationMode(): Any? {
    val store = contentDataStore as SoundChoicesStore
    val setting = SoundChoiceFlow(store.getDataStore(store.context).data, store, 2).first() as String?
    return if (setting == "VIBRATION_LONG") (musicResources as MusicResourcesImpl).longName()
    else if (setting == "VIBRATION_MEDIUM") (musicResources as MusicResourcesImpl).mediumName()
    else (musicResources as MusicResourcesImpl).shortName()
}
