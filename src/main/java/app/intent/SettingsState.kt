/*
 * Immutable settings snapshot of sixteen flags, two strings and a reward count, changed only by
 * copying. The companion gives Java a copy that can keep selected flags from the old snapshot
 * through a bit mask.
 */
package app.intent

/**
 * Data class equality covers all nineteen fields, so two snapshots differing only in
 * countRewardWatched are unequal.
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
    /**
     * Mask bit n (value 2^n) picks the old value for the nth field. For example, mask 9 (1 + 8)
     * keeps isServiceStart and isPSMOpen from state and takes the other eight from the arguments.
     * Mask 0 takes all ten from the arguments, and 1023 returns an equal copy. The other nine
     * fields always come from state, and bits above 512 are ignored.
     */
    companion object {
        /**
         * copy as Java calls it (SetPsmOpenLambda) with the first ten flags: those whose bit is set
         * in [mask] (bit 0 the first field) keep the value of [state].
         */
        @JvmStatic
        fun copy(
            state: SettingsState,
            isServiceStart: Boolean, isVibrationOpen: Boolean, isFlashlightOpen: Boolean, isPSMOpen: Boolean,
            isVibrationAdsShowed: Boolean, isFlashlightAdsShowed: Boolean, isThemeAdsShowed: Boolean,
            isShownAcceptMicrophone: Boolean, isShownAcceptCamera: Boolean, isShownAcceptStorage: Boolean,
            mask: Int,
        ) = state.copy(
            isServiceStart = if (mask and 1 != 0) state.isServiceStart else isServiceStart,
            isVibrationOpen = if (mask and 2 != 0) state.isVibrationOpen else isVibrationOpen,
            isFlashlightOpen = if (mask and 4 != 0) state.isFlashlightOpen else isFlashlightOpen,
            isPSMOpen = if (mask and 8 != 0) state.isPSMOpen else isPSMOpen,
            isVibrationAdsShowed = if (mask and 16 != 0) state.isVibrationAdsShowed else isVibrationAdsShowed,
            isFlashlightAdsShowed = if (mask and 32 != 0) state.isFlashlightAdsShowed else isFlashlightAdsShowed,
            isThemeAdsShowed = if (mask and 64 != 0) state.isThemeAdsShowed else isThemeAdsShowed,
            isShownAcceptMicrophone = if (mask and 128 != 0) state.isShownAcceptMicrophone else isShownAcceptMicrophone,
            isShownAcceptCamera = if (mask and 256 != 0) state.isShownAcceptCamera else isShownAcceptCamera,
            isShownAcceptStorage = if (mask and 512 != 0) state.isShownAcceptStorage else isShownAcceptStorage,
        )
    }
}
