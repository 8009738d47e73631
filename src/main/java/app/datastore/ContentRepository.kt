/*
 * Keeps integer flags for named content in a preferences DataStore, alongside a set of chosen
 * names that the caller owns and passes in. All writes go through saveValue, one edit per key.
 * Newly chosen names get 1, and names being replaced get 2. Reads go through getContentFlag, which
 * takes the first stored value and hands it to checkVibrationEnabled. Both stores are cast to
 * concrete types, so any other implementation throws ClassCastException.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.ContentNameFlow
import app.consent.SoundChoicesSource
import app.consent.NamedIntEdit
import app.consent.asEdit
import app.consent.MainDataSource
import app.consent.MainSettingsStore
import app.consent.SoundChoicesStore
import app.startup.ContentData
import kotlinx.coroutines.flow.first

class ContentRepository(
    val contentDataStore: SoundChoicesSource,
    val mainDataStore: MainDataSource
) : ContentItemRepository {

    /**
     * Every earlier choice is marked 2 before content.key and content.name get 1. The caller's set
     * is then emptied and refilled, so the returned set is that same mutated instance, with one
     * entry if key equals name.
     */
    override suspend fun replaceChoices(chosenItems: MutableSet<String>, content: ContentData): Set<String> {
        chosenItems.forEach { buf ->
            saveValue(buf, 2)
        }
        saveValue(content.key, 1)
        saveValue(content.name, 1)
        chosenItems.clear()
        chosenItems.add(content.key)
        chosenItems.add(content.name)
        return chosenItems
    }

    override suspend fun addChoice(chosenItems: MutableSet<String>, content: ContentData): Set<String> {
        chosenItems.add(content.name)
        saveValue(content.name, 1)
        return chosenItems
    }

    override suspend fun checkVibrationEnabled(flag: Int): Int {
        val settingsStore = mainDataStore as MainSettingsStore
        // a zero flag becomes 2 while the main setting is on, otherwise stays 0
        return if (flag == 0 && settingsStore.getDataFlow().first()) {
            2
        } else if (flag != 0) {
            flag
        } else if (settingsStore.getDataFlow().first()) {
            0
        } else
            0
    }

    override suspend fun getContentFlag(constPath: String): Int {
        val storeData = (contentDataStore as SoundChoicesStore)
            .getDataStore(contentDataStore.context)
        val preference = ContentNameFlow(
            dataStore = storeData.data,
            contentName = constPath,
            choicesStore = contentDataStore
        )
        // The raw stored value is not returned directly, so a stored 0 can come back as 2.
        return checkVibrationEnabled(preference.first())
    }

    override suspend fun saveValue(constPath: String, value: Int) {
        (contentDataStore as SoundChoicesStore).getDataStore(contentDataStore.context)
            .edit(NamedIntEdit(constPath, value, null).asEdit())
    }
}
