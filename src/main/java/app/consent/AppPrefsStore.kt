/*
 * Declares the preference keys and the DataStore file that back app settings: service start,
 * vibration and flashlight toggles, ad-shown flags, permission prompts, animation flags, a
 * reward-watched count and the ads-free reward time. Callers read and write through the store
 * returned by getDataStore or dataStore, using these key fields.
 */
package app.consent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

class AppPrefsStore(
    val context: Context,
    val mainDataStore: MainDataSource,
) : AppSettingsSource {

    /**
     * Each key is typed, and reading it from Preferences gives null until a value has been
     * written, so callers must supply their own default.
     */
    @JvmField val firstServiceStartKey = booleanPreferencesKey("FIRST_SERVICE_START")
    @JvmField val vibrationOpenKey = booleanPreferencesKey("VIBRATION_OPEN")
    @JvmField val flashlightOpenKey = booleanPreferencesKey("FLASHLIGHT_OPEN")
    @JvmField val vibrationAdsShowedKey =
        booleanPreferencesKey("VIBRATION_ADS_SHOWED")
    @JvmField val flashlightAdsShowedKey =
        booleanPreferencesKey("FLASHLIGHT_ADS_SHOWED")
    @JvmField val themeAdsShowedKey = booleanPreferencesKey("THEME_ADS_SHOWED")
    @JvmField val acceptMicrophoneShownKey =
        booleanPreferencesKey("SHOWN_ACCEPT_MICROPHONE")
    @JvmField val acceptCameraShownKey = booleanPreferencesKey("SHOWN_ACCEPT_CAMERA")
    @JvmField val acceptStorageShownKey =
        booleanPreferencesKey("SHOWN_ACCEPT_STORAGE")
    @JvmField val vibrationAnimationShownKey =
        booleanPreferencesKey("SHOW_VIBRATION_ANIMATION")
    @JvmField val flashlightAnimationShownKey =
        booleanPreferencesKey("SHOW_FLASHLIGHT_ANIMATION")
    @JvmField val cameraPermissionRequestedKey =
        booleanPreferencesKey("REQUEST_CAMERA_PERMISSION")
    @JvmField val rewardWatchedCountKey = intPreferencesKey("COUNT_REWARD_WATCHED")
    @JvmField val freeAdsRewardTimeKey = longPreferencesKey("FREE_ADS_REWARD_TIME")

    /**
     * The JvmName gives Java callers a getter named contextDataStore, and the delegate opens the
     * SETTINGS_DATA_STORE file lazily on first access.
     */
    @get:JvmName("contextDataStore")
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "SETTINGS_DATA_STORE")

    /**
     * Both accessors return the same store for the given context.
     */
    fun getDataStore(context: Context) = context.dataStore
    fun dataStore(context: Context) = context.dataStore

}
