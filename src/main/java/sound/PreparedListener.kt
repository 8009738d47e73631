package sound

import android.media.MediaPlayer

/**
 * Starts a device clip as soon as the MediaPlayer has prepared it.
 */
class PreparedListener : MediaPlayer.OnPreparedListener {
    /**
     * Playback must wait for prepare; calling start before this callback throws
     * IllegalStateException.
     */
    override fun onPrepared(mp: MediaPlayer) = mp.start()
}
