/*
 * Plays sounds in two ways: built-in samples through a SoundPool, looked up by name in a fixed
 * name-to-id table, and device tracks through a MediaPlayer, addressed by media store id. Both
 * players start null and are filled in by SoundPoolLoader.loadAll, so until then every play call
 * does nothing.
 */
package sound

import android.content.ContentUris
import android.content.Context
import android.media.MediaPlayer
import android.media.SoundPool
import android.provider.MediaStore
import app.consent.SoundChoicesSource
import java.io.IOException

public class SoundPlayer(
  public final override val context: Context,
  public final val contentDataStore: SoundChoicesSource,
) : SoundController {
  public final override var soundPool: SoundPool? = null

  public final override var mediaPlayer: MediaPlayer? = null

  // Sample ids follow the order in which the sounds are loaded into the pool
  private fun getSampleId(soundName: String): Int {
    // Unknown names give 0, an id no load returns because ids start at 1, so nothing plays.
    return when (soundName) {
      "MUSIC_DEFAULT_0" -> 1
      "MUSIC_DEFAULT_1" -> 2
      "MUSIC_DEFAULT_2" -> 3
      "MUSIC_BELLS_0" -> 4
      "MUSIC_BELLS_1" -> 5
      "MUSIC_BELLS_2" -> 6
      "MUSIC_RINGTONE_0" -> 7
      "MUSIC_RINGTONE_1" -> 8
      "MUSIC_RINGTONE_2" -> 9
      "MUSIC_SPACE_0" -> 10
      "MUSIC_SPACE_1" -> 11
      "MUSIC_SPACE_2" -> 12
      "MUSIC_8BIT_0" -> 13
      "MUSIC_8BIT_1" -> 14
      "MUSIC_8BIT_2" -> 15
      "PRANK_MUSIC_LAUGHING_0" -> 16
      "PRANK_MUSIC_LAUGHING_1" -> 17
      "PRANK_MUSIC_LAUGHING_2" -> 18
      "PRANK_MUSIC_INDECENT_0" -> 19
      "PRANK_MUSIC_INDECENT_1" -> 20
      "PRANK_MUSIC_INDECENT_2" -> 21
      "PRANK_MUSIC_MONSTER_0" -> 22
      "PRANK_MUSIC_MONSTER_1" -> 23
      "PRANK_MUSIC_MONSTER_2" -> 24
      "PRANK_MUSIC_SIREN_0" -> 25
      "PRANK_MUSIC_SIREN_1" -> 26
      "PRANK_MUSIC_SIREN_2" -> 27
      "PRANK_MUSIC_BURP_0" -> 28
      "PRANK_MUSIC_BURP_1" -> 29
      "PRANK_MUSIC_BURP_2" -> 30
      "PRANK_MUSIC_SCREAM_0" -> 31
      "PRANK_MUSIC_SCREAM_1" -> 32
      "PRANK_MUSIC_SCREAM_2" -> 33
      "PRANK_MUSIC_MEOW_0" -> 34
      "PRANK_MUSIC_MEOW_1" -> 35
      "PRANK_MUSIC_MEOW_2" -> 36
      "PRANK_MUSIC_WOOF_0" -> 37
      "PRANK_MUSIC_WOOF_1" -> 38
      "PRANK_MUSIC_WOOF_2" -> 39
      else -> 0
    }
  }

  public override fun playDefault() {
    this.soundPool?.let {
      // Full left and right volume, priority 0, no looping, normal playback rate.
      it.play(getSampleId("MUSIC_DEFAULT_0"), 1f, 1f, 0, 0, 1f)
    }
  }

  public override fun playSound(soundName: String) {
    this.soundPool?.let {
      it.play(getSampleId(soundName), 1f, 1f, 0, 0, 1f)
    }
  }

  public open fun playFromUri(soundName: String) {
    // soundName must hold a numeric id; toLong runs outside the try, so a NumberFormatException
    // reaches the caller.
    val uri =
        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, soundName.toLong())
    try {
      this.mediaPlayer?.let {
        // Reset returns the player to idle so a new data source can be set whatever state the
        // previous track left it in.
        it.reset()
        it.setDataSource(this.context, uri)
        // Returns at once; what happens when preparing ends is up to the prepared listener
        // installed by SoundPoolLoader.
        it.prepareAsync()
      }
    } catch (e: IllegalStateException) {
      playDefault()
    } catch (e: IOException) {
      playDefault()
    }
  }

  public companion object {
    /**
     * Kept in the companion object so the rotation position survives across PlayNextSound calls
     * and instances.
     */
    public var rotationIndex: Int = 0
  }
}
