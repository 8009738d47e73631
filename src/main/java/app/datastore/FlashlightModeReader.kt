package app.datastore

import app.consent.SoundChoiceFlow
import app.consent.SoundChoicesStore
import app.resources.MusicResourcesImpl
import kotlinx.coroutines.flow.first

/**
 * Any value other than the LONG or MEDIUM strings, including null, falls back to shortName.
 */
suspend fun DataStores.readFlashlightMode(): Any? {
    val store = contentDataStore as SoundChoicesStore
    val setting = SoundChoiceFlow(store.getDataStore(store.context).data, store, 0).first() as String?
    return if (setting == "FLASHLIGHT_LONG") (musicResources as MusicResourcesImpl).longName()
    else if (setting == "FLASHLIGHT_MEDIUM") (musicResources as MusicResourcesImpl).mediumName()
    else (musicResources as MusicResourcesImpl).shortName()
}
