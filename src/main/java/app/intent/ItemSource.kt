package app.intent

/**
 * What the sound list asks the screen to do (SuccessGenerateList, NavigateInnerList, PlaySound, PlaySoundByDevice, ShowAds).
 */
abstract class ItemSource
