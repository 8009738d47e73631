package app.datastore

import app.startup.ContentData

/**
 * The flag of each content item (0 locked, 1 chosen, 2 unlocked) and the chosen set.
 */
interface ContentItemRepository {
    /**
     * Callers pass a mutable copy of the stored chosen set and save whatever set is returned.
     */
    suspend fun replaceChoices(chosenItems: MutableSet<String>, content: ContentData): Set<String>
    suspend fun addChoice(chosenItems: MutableSet<String>, content: ContentData): Set<String>
    suspend fun checkVibrationEnabled(flag: Int): Int
    suspend fun getContentFlag(constPath: String): Int
    suspend fun saveValue(constPath: String, value: Int)
}
