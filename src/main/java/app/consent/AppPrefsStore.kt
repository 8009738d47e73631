package app.consent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * None of these keys are used in this class yet. Their string names are the stored identifiers, so
 * renaming one makes the old value unreadable.
 */
class AppPrefsStore(
    private val context: Context,
    private val mainDataStore: MainDataSource,
) : AppSettingsSource {

    private val firstServiceStartKey = booleanPreferencesKey("FIRST_SERVICE_START")
    private val vibrationOpenKey = booleanPreferencesKey("VIBRATION_OPEN")
    private val flashlightOpenKey = booleanPreferencesKey("FLASHLIGHT_OPEN")
    private val vibrationAdsShowedKey =
        booleanPreferencesKey("VIBRATION_ADS_SHOWED")
    private val flashlightAdsShowedKey =
        booleanPreferencesKey("FLASHLIGHT_ADS_SHOWED")
    private val themeAdsShowedKey = booleanPreferencesKey("THEME_ADS_SHOWED")
    private val acceptMicrophoneShownKey =
        booleanPreferencesKey("SHOWN_ACCEPT_MICROPHONE")
    private val acceptCameraShownKey = booleanPreferencesKey("SHOWN_ACCEPT_CAMERA")
    private val acceptStorageShownKey =
        booleanPreferencesKey("SHOWN_ACCEPT_STORAGE")
    private val vibrationAnimationShownKey =
        booleanPreferencesKey("SHOW_VIBRATION_ANIMATION")
    private val flashlightAnimationShownKey =
        booleanPreferencesKey("SHOW_FLASHLIGHT_ANIMATION")
    private val cameraPermissionRequestedKey =
        booleanPreferencesKey("REQUEST_CAMERA_PERMISSION")
    private val rewardWatchedCountKey = intPreferencesKey("COUNT_REWARD_WATCHED")
    private val freeAdsRewardTimeKey = booleanPreferencesKey("FREE_ADS_REWARD_TIME")

    /**
     * This file name must be opened by only one delegate, because DataStore allows only one active
     * instance per file.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "SETTINGS_DATA_STORE")

}
