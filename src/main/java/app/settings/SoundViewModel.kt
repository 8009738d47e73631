package app.settings

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.datastore.ContentItemRepository
import app.datastore.ContentRepository
import app.datastore.FlashlightPatternWorker
import app.datastore.ItemCountCheckWorker
import app.datastore.PlayVibrationJob
import app.datastore.RemoveSelectedKeyJob
import app.datastore.SyncRequestCheckWorker
import app.datastore.SyncRequestWorker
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

    val events = MutableLiveData<Any>()

    fun startPlayback(contentName: String) {
        // Cancels whatever the previous call started, so only the latest request keeps running.
        cancelRunning()
        scope.launch {
            loadListCoroutine(this@SoundViewModel, contentName)

        }
    }

    fun dispatchContent(contentData: ContentData) {
        cancelRunning()
        scope.launch {
            // Any contentName not listed here does nothing and emits no event.
            when (contentData.contentName) {
                "VIBRATION" -> processVibrationItem(contentData)
                "FLASHLIGHT" -> processFlashlightItem(contentData)
                "MUSIC" -> processRingtoneItem(contentData)
                "PRANK_MUSIC" -> processRingtoneItem(contentData)
                "PRANK_MUSIC_BURP" -> processPrankItem(contentData)
                "PRANK_MUSIC_LAUGHING" -> processPrankItem(contentData)
                "PRANK_MUSIC_MEOW" -> processPrankItem(contentData)
                "PRANK_MUSIC_SCREAM" -> processPrankItem(contentData)
                "PRANK_MUSIC_SIREN" -> processPrankItem(contentData)
                "PRANK_MUSIC_WOOF" -> processPrankItem(contentData)
                "MUSIC_DEFAULT" -> processPrankItem(contentData)
                "PRANK_MUSIC_INDECENT" -> processPrankItem(contentData)
                "PRANK_MUSIC_MONSTER" -> processPrankItem(contentData)
                "MUSIC_RINGTONE" -> processPrankItem(contentData)
                "MUSIC_8BIT" -> processPrankItem(contentData)
                "MUSIC_BELLS" -> processPrankItem(contentData)
                "MUSIC_SPACE" -> processPrankItem(contentData)
                "MUSIC_SOUND_ON_THE_DEVICE" -> processMusicItem(contentData)
            }
        }
    }

    private suspend fun processMusicItem(s: ContentData) {
        // The worker runs off the main thread, while the event is set back on the coroutine's own
        // dispatcher, since LiveData.value must be set on the main thread.
        withContext(Dispatchers.IO) { SyncRequestWorker(contentItemRepository, s).invoke() }
        events.value = PlaySoundByDevice(s.soundName)
    }

    private suspend fun processFlashlightItem(s: ContentData) {
        // Only flags 0 and 2 are handled here; any other value emits nothing.
        when (contentItemRepository.getContentFlag(s.soundName)){
            0 -> events.value = ShowAds(s)
            2 -> resolveAndPlayTrack(s)
        }
    }

    private suspend fun processRingtoneItem(s: ContentData) {
        when (contentItemRepository.getContentFlag(s.soundName)){
            0 -> events.value = ShowAds(s)
            else -> events.value = NavigateInnerList(s.soundName,s.header)
        }
    }

    private suspend fun processPrankItem(s: ContentData) {
        when (contentItemRepository.getContentFlag(s.soundName)){
            0 -> events.value = ShowAds(s)
            // Flag 1 goes through a count check first, which ends in either playback or the
            // play-sound event.
            1 -> checkAndDispatch(s)
            2 -> reportFetchError(s)
        }
    }

    private suspend fun processVibrationItem(s: ContentData) {
        when (contentItemRepository.getContentFlag(s.soundName)){
            0 -> events.value = ShowAds(s)
            2 -> resolveAndPlayAlt(s)
        }
    }

    suspend fun resolveAndPlayTrack(s: ContentData) {
        withContext(Dispatchers.IO) { FlashlightPatternWorker(contentItemRepository,s).invoke() }
        // Calling startPlayback from inside a launched coroutine cancels that coroutine if
        // cancelRunning covers it, so this call must stay last.
        startPlayback(s.contentName)
    }

    suspend fun reportFetchError(s: ContentData) {
        withContext(Dispatchers.IO) { SyncRequestCheckWorker(contentItemRepository,s).invoke() }
        events.value = PlaySound(s.soundName)
    }

    suspend fun resolveAndPlayAlt(s: ContentData) {
        withContext(Dispatchers.IO) { PlayVibrationJob(contentItemRepository,s).invoke() }
        startPlayback(s.contentName)
    }

    suspend fun checkAndDispatch(s: ContentData) {
        val list = withContext(Dispatchers.IO) {
            ItemCountCheckWorker(contentItemRepository).invoke()
        }

        // False from the count check leads to key removal and reload; true falls back to the
        // play-sound path.
        if (!list) {
            resolveAndPlayOther(s)
        } else {
            reportFetchError(s)
        }
    }

    suspend fun resolveAndPlayOther(s:ContentData) {
        withContext(Dispatchers.IO) { RemoveSelectedKeyJob(contentItemRepository, s).invoke() }
        startPlayback(s.contentName)
    }

    // The names the sound chooser uses.
    @Suppress("UNCHECKED_CAST")
    val state get() = events as androidx.lifecycle.LiveData<app.intent.ItemSource>
    fun load(category: String) = startPlayback(category)
    fun onItemSelected(contentData: ContentData) = dispatchContent(contentData)
}
