package app.content

/**
 * The locks of the settings screen: [isPremium] the paid features are locked (nothing bought),
 * and which of them a rewarded ad unlocked (flashlight, vibration, themes).
 */
data class ContentScreenState(
    val isPremium: Boolean,
    val isProFlashlight: Boolean,
    val isProVibration: Boolean,
    val isRubyPass: Boolean,
)
