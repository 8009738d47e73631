package sound

import android.content.Context
import android.media.MediaPlayer
import android.media.SoundPool

/**
 * Plays the app's sounds: SoundPool samples by content id, device clips through the MediaPlayer.
 */
interface SoundController {
    val context: Context
    /**
     * Both players are nullable and writable, so callers must null-check them.
     */
    var soundPool: SoundPool?
    var mediaPlayer: MediaPlayer?
    fun playSound(soundName: String)
    fun playDefault()
}
