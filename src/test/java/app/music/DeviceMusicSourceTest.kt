package app.music

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Audio.Media
import app.consent.SoundChoicesStore
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import sound.PlayNextSound
import sound.SoundPlayer

@RunWith(RobolectricTestRunner::class)
class DeviceMusicSourceTest {
    /** The device's media store: a 3 s clip (id 7) and a 200 s song (id 8). */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(Media._ID, Media.TITLE, Media.DURATION)).apply {
                addRow(arrayOf(7L, "Short clip", 3000L))
                addRow(arrayOf(8L, "Long song", 200000L))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The locked "Sounds on the device" opens after a rewarded ad and once storage may be read; it
     * lists the clips of up to 5 s, and the chosen clip is what the service plays, from its media store uri.
     */
    @Test
    fun shortDeviceClipsAreListedAndTheChosenOneIsPlayedFromItsUri() {
        val app = AppDriver()
        // Registered under the media authority, so MediaStore queries reach the two rows above.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val clip = DataSource.toDataSource(app.activity, ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 7))
        // Registers the clip's 3 s length under its uri for the shadow player.
        ShadowMediaPlayer.addMediaInfo(clip, ShadowMediaPlayer.MediaInfo(3000, 0))
        // These taps get past the first screens to the sound chooser.
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        app.click(R.id.sound_btn)
        // The first tap plays the rewarded ad. Once unlocked, the row loses its lock badge.
        app.clickRow("Sounds on the device")
        assertNull(app.rows()["Sounds on the device"])
        app.clickRow("Sounds on the device")
        // The second tap asks for storage with request code 430, and no clip is listed until that
        // is granted.
        assertEquals(430, shadowOf(app.activity).lastRequestedPermission.requestCode)
        assertEquals(null, app.rows()["Short clip"])
        shadowOf(app.activity.application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        app.clickRow("Sounds on the device")
        // Only the 3 s clip is listed, because the 200 s song is longer than 5 s.
        assertEquals(listOf("Short clip"), app.rows().keys.toList())
        app.clickRow("Short clip")
        assertEquals(R.drawable.ic_accept, app.rows()["Short clip"])

        val player = app.activity.soundController as SoundPlayer
        // The choice is kept as the category key plus the media id as a string.
        assertEquals(setOf("MUSIC_SOUND_ON_THE_DEVICE", "7"), runBlocking { (player.contentDataStore as SoundChoicesStore).choicesFlow.first() })
        // Reset returns the player to idle, the only state in which a new data source may be set.
        player.mediaPlayer!!.reset()
        runBlocking { PlayNextSound(player).play() }
        assertEquals(clip, shadowOf(player.mediaPlayer).dataSource)
        // PREPARING shows the clip's uri was set and prepared asynchronously.
        assertEquals(State.PREPARING, shadowOf(player.mediaPlayer).state)
    }
}
