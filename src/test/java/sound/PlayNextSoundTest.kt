package sound

import android.app.Application
import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import app.consent.SoundChoicesStore
import find.phone.location.whistle.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayNextSoundTest {
    private val context by lazy { RuntimeEnvironment.getApplication() }
    private val store by lazy { SoundChoicesStore(context) }
    /**
     * Loads every sample and resets the static rotationIndex, which would otherwise carry over
     * between tests in the same JVM.
     */
    private val player by lazy { SoundPlayer(context, store).also { SoundPoolLoader(it).loadAll(); SoundPlayer.rotationIndex = 0 } }

    @Test
    fun playsTheChosenSoundsInTurn() = runBlocking {
        // The set holds the category key and then its sounds; rotation starts at the first sound.
        store.saveChosenMusicSet(setOf("MUSIC_BELLS", "MUSIC_BELLS_1", "MUSIC_BELLS_2"))
        val pool = shadowOf(player.soundPool)
        PlayNextSound(player).play()
        assertTrue(pool.wasResourcePlayed(R.raw.sound_bell_1))
        // Each call plays one sound: first bell 1, then bell 2.
        assertFalse(pool.wasResourcePlayed(R.raw.sound_bell_2))
        PlayNextSound(player).play()
        assertTrue(pool.wasResourcePlayed(R.raw.sound_bell_2))
    }

    @Test
    fun playDefaultPlaysTheFirstDefaultSample() {
        (player as SoundController).playDefault()
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.sound_default_0))
    }

    @Test
    fun playsTheChosenDeviceClipOnceItIsPrepared() = runBlocking {
        val clip = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 42)
        // Registers the clip, with a duration of 1000 ms and a preparation delay of 0, so
        // ShadowMediaPlayer accepts it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, clip), ShadowMediaPlayer.MediaInfo(1000, 0))
        // "42" is the MediaStore id appended to the clip's URI above.
        store.saveChosenMusicSet(setOf("MUSIC_SOUND_ON_THE_DEVICE", "42"))
        PlayNextSound(player).play()
        // Runs the prepared callback on the main looper, which is what starts playback.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.mediaPlayer!!.isPlaying)
    }
}
