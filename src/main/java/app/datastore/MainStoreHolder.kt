package app.datastore

import app.consent.MainDataSource

/**
 * active starts true and is mutable, with no synchronisation around it.
 */
class MainStoreHolder(val mainDataStore: MainDataSource) {
    var active = true

    val mainStore get() = mainDataStore

    // The names the navigation and the privacy screen use for active: the privacy screen was
    // opened from the splash (true) or from the settings (false).
    var policyAccepted
        get() = active
        set(value) { active = value }
    val enabled get() = active

    suspend fun savePolicyText(name: String) = writePolicyText(name)
    suspend fun savePersonalizedAds(enabled: Boolean) = writePersonalizedAds(enabled)
}
