/*
 * Builds content cards from short audio clips in the device's shared media store.
 * loadDeviceMusicItems walks the query cursor and skips long clips. Each row it keeps becomes a
 * card with a random icon and an accept badge taken from resolveAcceptBadge.
 */
package app.music

import app.resources.MusicResources
import app.resources.ResourceHelper
import android.content.Context
import android.provider.MediaStore
import app.datastore.ContentItemRepository
import app.datastore.ContentRepository
import app.startup.ContentData
import find.phone.location.whistle.R
import kotlin.random.Random

class DeviceMusicSource(
    private val musicResources: MusicResources,
    private val contentItemRepository: ContentItemRepository,
    private val context: Context
) : DeviceMusicGenerator {

    override suspend fun loadDeviceMusicItems(): List<ContentData> {
        val result = ArrayList<ContentData>()
        val resolver = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null
        ) ?: return result
        // A null or empty cursor gives an empty list.
        if (!resolver.moveToFirst()) {
            resolver.close()
            return result
        }
        val idIdx = resolver.getColumnIndex(MediaStore.Audio.Media._ID)
        val titleIdx = resolver.getColumnIndex(MediaStore.Audio.Media.TITLE)
        val durIdx = resolver.getColumnIndex(MediaStore.Audio.Media.DURATION)

        // In a Kotlin do-while, continue jumps to the moveToNext check, so a skipped row still
        // advances the cursor; a 5000 ms clip is kept and a 5001 ms one is dropped.
        do {
            // Only clips of up to 5 seconds are listed
            if (resolver.getLong(durIdx) > 5000L) continue

            val spriteIdx = Random.nextInt(3)
            val sprite = when (spriteIdx) {
                0 -> R.drawable.ic_category_default_0
                2 -> R.drawable.ic_category_default_2
                else -> R.drawable.ic_category_default_1
            }
            val title = resolver.getString(titleIdx)
            // The row's numeric id, as text, is both the item key and the badge lookup key.
            val uri = resolver.getLong(idIdx).toString()
            val flag = resolveAcceptBadge(uri)
            val card = ContentData(
                title, uri, sprite, flag, "MUSIC_SOUND_ON_THE_DEVICE"
            )
            result.add(card)
        } while (resolver.moveToNext())
        resolver.close()
        return result
    }
    /**
     * Returns the accept drawable only when the stored flag for this key equals 1; any other value
     * gives null, meaning no badge.
     */
    suspend fun resolveAcceptBadge(uri: String) =
        when {
            (contentItemRepository as ContentRepository).getContentFlag(uri) == 1 ->
                ResourceHelper.resolveDrawable(musicResources, R.drawable.ic_accept)
            else -> null
        }
}
