/*
 * Turns a tapped content item into a repository update and a UI event. dispatchContent routes by
 * the item's key to one of five handlers, most of which branch on the repository's integer flag
 * for the item name. Handlers run their repository worker on Dispatchers.IO, then either set an
 * event on events or reload the list through loadList. Both public entry points call cancelRunning
 * before launching on scope.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.datastore.ContentItemRepository
import app.datastore.ContentRepository
import app.datastore.FlashlightPatternWorker
import app.datastore.ItemCountCheckWorker
import app.datastore.VibrationPatternWorker
import app.datastore.RemoveSelectedKeyJob
import app.datastore.AddChoiceWorker
import app.datastore.ReplaceChoiceWorker
import app.intent.NavigateInnerList
import app.intent.PlaySound
import app.intent.PlaySoundByDevice
import app.intent.ShowAds
import app.music.ItemListGenerator
import app.startup.ContentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SoundViewModel (internal val itemListGenerator: ItemListGenerator,private val contentItemRepository: ContentRepository) : BaseViewModel() {

    /**
     * Holds the latest result, which can be ShowAds, NavigateInnerList, PlaySound or
     * PlaySoundByDevice; it is typed Any so each of them fits.
     */
    val events = MutableLiveData<Any>()

    fun loadList(contentName: String) {
        // Called before every launch, including when a handler reloads the list from inside its
        // own coroutine.
        cancelRunning()
        scope.launch {
            loadListCoroutine(this@SoundViewModel, contentName)

        }
    }

    fun dispatchContent(contentData: ContentData) {
        cancelRunning()
        scope.launch {
            // Keys absent from this list fall through and nothing happens; the two category keys
            // show ads or navigate, the device-music key plays directly, and every other sound key
            // goes through processSoundItem.
            when (contentData.key) {
                "VIBRATION" -> processVibrationItem(contentData)
                "FLASHLIGHT" -> processFlashlightItem(contentData)
                "MUSIC" -> processCategoryItem(contentData)
                "PRANK_MUSIC" -> processCategoryItem(contentData)
                "PRANK_MUSIC_BURP" -> processSoundItem(contentData)
                "PRANK_MUSIC_LAUGHING" -> processSoundItem(contentData)
                "PRANK_MUSIC_MEOW" -> processSoundItem(contentData)
                "PRANK_MUSIC_SCREAM" -> processSoundItem(contentData)
                "PRANK_MUSIC_SIREN" -> processSoundItem(contentData)
                "PRANK_MUSIC_WOOF" -> processSoundItem(contentData)
                "MUSIC_DEFAULT" -> processSoundItem(contentData)
                "PRANK_MUSIC_INDECENT" -> processSoundItem(contentData)
                "PRANK_MUSIC_MONSTER" -> processSoundItem(contentData)
                "MUSIC_RINGTONE" -> processSoundItem(contentData)
                "MUSIC_8BIT" -> processSoundItem(contentData)
                "MUSIC_BELLS" -> processSoundItem(contentData)
                "MUSIC_SPACE" -> processSoundItem(contentData)
                "MUSIC_SOUND_ON_THE_DEVICE" -> processDeviceMusicItem(contentData)
            }
        }
    }

    private suspend fun processDeviceMusicItem(item: ContentData) {
        // Skips the flag check entirely: the choice is replaced on IO before the event is set.
        withContext(Dispatchers.IO) { ReplaceChoiceWorker(contentItemRepository, item).invoke() }
        events.value = PlaySoundByDevice(item.name)
    }

    private suspend fun processFlashlightItem(item: ContentData) {
        // Only flags 0 and 2 act; any other value, such as 1, leaves the flashlight item untouched
        // with no event.
        when (contentItemRepository.getContentFlag(item.name)){
            0 -> events.value = ShowAds(item)
            2 -> chooseFlashlight(item)
        }
    }

    private suspend fun processCategoryItem(item: ContentData) {
        // Unlike the other handlers, any nonzero flag opens the inner list, passing the item's
        // name and header.
        when (contentItemRepository.getContentFlag(item.name)){
            0 -> events.value = ShowAds(item)
            else -> events.value = NavigateInnerList(item.name,item.header)
        }
    }

    private suspend fun processSoundItem(item: ContentData) {
        // Flag 1 re-checks the stored choices and 2 adds a new choice; values outside 0 to 2 do
        // nothing.
        when (contentItemRepository.getContentFlag(item.name)){
            0 -> events.value = ShowAds(item)
            1 -> processChosenSound(item)
            2 -> chooseSound(item)
        }
    }

    private suspend fun processVibrationItem(item: ContentData) {
        when (contentItemRepository.getContentFlag(item.name)){
            0 -> events.value = ShowAds(item)
            2 -> chooseVibration(item)
        }
    }

    suspend fun chooseFlashlight(item: ContentData) {
        withContext(Dispatchers.IO) { FlashlightPatternWorker(contentItemRepository,item).invoke() }
        // Calling loadList from inside a launched coroutine cancels that coroutine if
        // cancelRunning covers it, so this call must stay last.
        loadList(item.key)
    }

    suspend fun chooseSound(item: ContentData) {
        // The choice is stored before PlaySound is set, so observers see the event only after the
        // write returns.
        withContext(Dispatchers.IO) { AddChoiceWorker(contentItemRepository,item).invoke() }
        events.value = PlaySound(item.name)
    }

    suspend fun chooseVibration(item: ContentData) {
        withContext(Dispatchers.IO) { VibrationPatternWorker(contentItemRepository,item).invoke() }
        // Reloads the list for the item's key, not its name, and like chooseFlashlight must keep
        // this as the last step.
        loadList(item.key)
    }

    suspend fun processChosenSound(item: ContentData) {
        val list = withContext(Dispatchers.IO) {
            ItemCountCheckWorker(contentItemRepository).invoke()
        }

        // Example: flag 1 and a false count check remove the selected key and reload the list; a
        // true check stores the choice again and sets PlaySound.
        if (!list) {
            unchooseSound(item)
        } else {
            chooseSound(item)
        }
    }

    suspend fun unchooseSound(item:ContentData) {
        withContext(Dispatchers.IO) { RemoveSelectedKeyJob(contentItemRepository, item).invoke() }
        loadList(item.key)
    }

    // The names the sound chooser uses.
    @Suppress("UNCHECKED_CAST")
    val state get() = events as androidx.lifecycle.LiveData<app.intent.ItemSource>
}
