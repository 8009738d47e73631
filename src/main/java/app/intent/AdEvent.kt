package app.intent

/**
 * Rewarded-ad requests of the content view model: ShowRewardedAd, or StopShowRewardedAd (idle).
 */
abstract class AdEvent
