package app.music

import app.startup.ContentData

/**
 * Builds the rows of one sound, prank, vibration or flashlight list by its category id.
 */
interface ItemListGenerator {
    /**
     * Suspending, so callers must invoke it from a coroutine or another suspend function.
     */
    suspend fun createItemList(category: String): List<ContentData>
}
