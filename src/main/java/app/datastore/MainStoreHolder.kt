package app.datastore

import app.consent.MainDataSource

/**
 * active starts true and is mutable, with no synchronisation around it.
 */
class MainStoreHolder(val mainDataStore: MainDataSource) {
    // The privacy screen was opened from the splash (true) or from the settings (false).
    var active = true

    // The name the privacy jobs and the purchase reads and writes use.
    val mainStore get() = mainDataStore
}
