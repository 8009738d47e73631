package app.datastore

/**
 * The app's settings as the view models and the detection service read and write them
 * (DataStores).
 */
interface SettingsRepository {
    /**
     * isAdCancelBuy and isAdsFree derive from this, so changing it changes both.
     */
    suspend fun isPremium(): Boolean
    /**
     * Defaults to isPremium; if only isPremium is overridden, the two stay equal.
     */
    suspend fun isAdCancelBuy() = isPremium()
    /** No ads: "remove ads" is bought, or the rewarded ad-free day runs. */
    suspend fun isAdsFree() = isPremium() || isBlock24HourAds()
    suspend fun isVibrationOpen(): Boolean
    suspend fun isFlashlightOpen(): Boolean
    suspend fun isVibrationAdsShowed(): Boolean
    suspend fun isFlashlightAdsShowed(): Boolean
    suspend fun isThemeAdsShowed(): Boolean
    suspend fun isShownAcceptMicrophone(): Boolean
    suspend fun isShownAcceptCamera(): Boolean
    suspend fun isShownAcceptStorage(): Boolean
    suspend fun isShowVibrationAnimation(): Boolean
    suspend fun isShowFlashlightAnimation(): Boolean
    suspend fun isRequestCameraPermission(): Boolean
    suspend fun getCountRewardWatched(): Int
    /**
     * isAdsFree ORs this with isPremium, so true here makes isAdsFree true even when isPremium is
     * false.
     */
    suspend fun isBlock24HourAds(): Boolean
    suspend fun getVibrationString(): String
    suspend fun getFlashlightString(): String
    suspend fun setFirstServiceStart(value: Boolean)
    suspend fun setVibrationOpen(value: Boolean)
    suspend fun setFlashlightOpen(value: Boolean)
    suspend fun setShownAcceptMicrophone(value: Boolean)
    suspend fun setShownAcceptCamera(value: Boolean)
    suspend fun setShownAcceptStorage(value: Boolean)
    suspend fun setShowVibrationAnimation(value: Boolean)
}
