/*
 * Creates the two players SoundPlayer uses and stores them on it: a MediaPlayer wired to a
 * prepared listener, and a single-stream SoundPool loaded with 39 built-in samples. loadAll must
 * run before any SoundPlayer play call, and the load order here fixes the sample ids that
 * SoundPlayer.getSampleId assumes.
 */
package sound

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import find.phone.location.whistle.R

public class SoundPoolLoader(
  public final val soundPlayer: SoundPlayer,
) {
  public open fun loadAll() {
    this.soundPlayer.mediaPlayer = MediaPlayer()
    val player: MediaPlayer? = this.soundPlayer.mediaPlayer
    if (player !== null) {
      // playFromUri only calls prepareAsync, so this listener decides what happens once a track is
      // ready.
      player.setOnPreparedListener(PreparedListener())
    }

    // 14 = USAGE_GAME, 4 = CONTENT_TYPE_SONIFICATION
    val attributes: AudioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()

    // With one stream, at most one sample sounds at a time.
    this.soundPlayer.soundPool = SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build()
    val pool: SoundPool? = this.soundPlayer.soundPool
    // Each load returns its id at once while decoding continues in the background; a sample played
    // before its load completes may not be heard.
    if (pool != null) {
      // SoundPool gives sample ids in load order starting at 1, and getSampleId relies on this
      // exact order; inserting, removing or reordering a load here shifts every id after it.
      pool.load(this.soundPlayer.context, R.raw.sound_default_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_default_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_default_2, 1)
      // Bell sounds take ids 4 to 6, matching the MUSIC_BELLS names.
      pool.load(this.soundPlayer.context, R.raw.sound_bell_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_bell_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_bell_2, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_ring_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_ring_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_ring_2, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_space_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_space_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_space_2, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_8bit_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_8bit_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_8bit_2, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_laugh_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_laugh_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_laugh_2, 1)
      // These three get ids 19 to 21, which getSampleId maps from the PRANK_MUSIC_INDECENT names.
      pool.load(this.soundPlayer.context, R.raw.sound_fart_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_fart_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_fart_2, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_monster_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_monster_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_monster_2, 1)
      // Siren sounds take ids 25 to 27.
      pool.load(this.soundPlayer.context, R.raw.sound_siren_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_siren_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_siren_2, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_burp_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_burp_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_burp_2, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_scream_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_scream_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_scream_2, 1)
      // These take ids 34 to 36, reached through the PRANK_MUSIC_MEOW names.
      pool.load(this.soundPlayer.context, R.raw.sound_cat_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_cat_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_cat_2, 1)
      // The last three, ids 37 to 39, are the PRANK_MUSIC_WOOF names; a sound loaded after them
      // would get id 40 and needs a matching entry in getSampleId.
      pool.load(this.soundPlayer.context, R.raw.sound_dog_0, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_dog_1, 1)
      pool.load(this.soundPlayer.context, R.raw.sound_dog_2, 1)
    }
  }
}
