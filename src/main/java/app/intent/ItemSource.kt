package app.intent

/**
 * What the sound list asks the screen to do (SuccessGenerateList, NavigateInnerList, PlaySound, PlaySoundByDevice, ShowAds).
 */
abstract class ItemSource

/** The rows of the generated list. */
@Suppress("UNCHECKED_CAST")
val SuccessGenerateList.items get() = itemList as List<app.startup.ContentData>
