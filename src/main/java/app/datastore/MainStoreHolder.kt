package app.datastore

import app.consent.MainDataSource

/**
 * active starts true and is mutable, with no synchronisation around it.
 */
class MainStoreHolder(val mainDataStore: MainDataSource) {
    var active = true

    val mainStore get() = mainDataStore
}
