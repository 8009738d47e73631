package app.consent

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writers of single settings, each passed to DataStore's edit.
 */
class ExpiryTimeEmitter(private val store: AppPrefsStore, private val time: Long) : suspend (MutablePreferences) -> Unit {
    /**
     * Any Long is stored unchanged, zero and negative values included.
     */
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.freeAdsRewardTimeKey] = time }
}

/**
 * The count is overwritten with number rather than added to, so callers pass the new total.
 */
class IntValueEdit(private val store: AppPrefsStore, private val number: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.rewardWatchedCountKey] = number }
}

/**
 * Each class writes a single key, so changing several settings takes several edits.
 */
class ThemeAdsShowedEdit(private val store: AppPrefsStore, private val flag: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.themeAdsShowedKey] = flag }
}

class FlashlightAdsShowedEdit(private val store: AppPrefsStore, private val flag: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.flashlightAdsShowedKey] = flag }
}

class FlashlightOpenEdit(private val store: AppPrefsStore, private val flag: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.flashlightOpenKey] = flag }
}

class CameraPermissionRequestedEdit(private val store: AppPrefsStore, private val flag: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.cameraPermissionRequestedKey] = flag }
}

class FirstServiceStartEdit(private val store: AppPrefsStore, private val flag: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.firstServiceStartKey] = flag }
}

/**
 * Unlike the classes above, this one writes through a MainSettingsStore key, not an AppPrefsStore
 * key.
 */
class PrivacyPolicyEdit(private val store: MainSettingsStore, private val flag: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.privacyPolicyKey] = flag }
}

/**
 * This writes through a SoundChoicesStore key, and name is stored unchanged, an empty string
 * included.
 */
class SaveFlashlightAction(private val store: SoundChoicesStore, private val name: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[store.chosenFlashlightKey] = name }
}

/**
 * One of this package's hand-compiled edit lambdas (VibrationOpenEdit and the like: Java
 * SuspendLambda classes of arity 2) as the transform that DataStore's edit takes.
 */
@Suppress("UNCHECKED_CAST")
fun Function2<*, *, *>.asEdit() = this as suspend (MutablePreferences) -> Unit
