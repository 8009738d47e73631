package app.intent

/**
 * Immutable snapshot of the settings screen; every field must be supplied, since none has a
 * default, so changing one means copying with the rest.
 */
data class SettingsState(
    val isServiceStart: Boolean,

    val isVibrationOpen: Boolean,
    val isFlashlightOpen: Boolean,
    val isPSMOpen: Boolean,

    val isVibrationAdsShowed: Boolean,
    val isFlashlightAdsShowed: Boolean,
    val isThemeAdsShowed: Boolean,

    val isShownAcceptMicrophone: Boolean,
    val isShownAcceptCamera: Boolean,
    val isShownAcceptStorage: Boolean,

    val isShowVibrationAnimation: Boolean,
    val isShowFlashlightAnimation: Boolean,

    val vibrationString: String,
    val flashlightString: String,

    val isRequestCameraPermission: Boolean,

    val countRewardWatched: Int,
    val isBlock24HourAds: Boolean,
    val isAdCancelBuy: Boolean,
    val isThemeSwitcherChecked: Boolean
) {
    // The names the settings screen renders them under.
    val isFlashlight get() = isFlashlightOpen
    val isSafeEnergy get() = isPSMOpen
    val isVibration get() = isVibrationOpen
}
