package app.datastore

import app.consent.AppSettingsSource
import app.consent.ContentDataSource
import app.consent.MainDataSource
import app.resources.MusicResources

/**
 * The extension functions cast these sources to concrete store types, so other implementations
 * make them throw.
 */
class DataStores(val settingsDataStore: AppSettingsSource, val contentDataStore: ContentDataSource, val musicResources: MusicResources, val mainDataStore: MainDataSource) : SettingsRepository
