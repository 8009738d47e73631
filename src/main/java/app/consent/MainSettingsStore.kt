/*
 * Stores consent state in the DATA_STORE_MAIN_NAME preferences file: whether the privacy policy
 * was accepted and whether ads may be personalized, plus an ad-cancel purchase flag. The data and
 * storeData flows emit again on every change to the file, and updateData rewrites both consent
 * fields in one edit transaction.
 */
package app.consent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MainSettingsStore(
    val context: Context
) : MainDataSource {

    @JvmField val adCancelBuyKey = booleanPreferencesKey("AD_CANCEL_BUY_KEY")
    @JvmField val privacyPolicyKey = booleanPreferencesKey("PRIVACY_POLICY_KEY")
    @JvmField val personalizedAdsKey = booleanPreferencesKey("PERSONALIZED_ADS_KEY")
    @JvmField val policyTextKey = stringPreferencesKey("POLICY_TEXT")

    @get:JvmName("contextDataStore")
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "DATA_STORE_MAIN_NAME")

    fun getDataStore(context: Context) = context.dataStore

    /**
     * A missing key maps to false, so on a fresh install this emits false.
     */
    override val storeData: Flow<Boolean>
        get() = context.dataStore.data.map { preferences -> preferences[adCancelBuyKey] ?: false }

    fun getDataFlow() = storeData

    override val data: Flow<MainData>
        get() = context.dataStore.data.map { preferences -> preferences.toMainData() }

    /**
     * transform runs inside the edit block, so its read and the writes of both fields form one
     * atomic update. The placeholder MainData(false, false) is replaced by transform's result
     * before it is returned.
     */
    override suspend fun updateData(transform: suspend (MainData) -> MainData): MainData {
        var result = MainData(false, false)
        context.dataStore.edit { preferences ->
            result = transform(preferences.toMainData())
            preferences[privacyPolicyKey] = result.isPrivacyPolicyAccepted
            preferences[personalizedAdsKey] = result.isPersonalizationAds
        }
        return result
    }

    private fun Preferences.toMainData() =
        MainData(this[privacyPolicyKey] ?: false, this[personalizedAdsKey] ?: false)
}
