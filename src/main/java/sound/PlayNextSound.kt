/*
 * Reads the current sound choices once and plays either the chosen device track or the next
 * built-in sample, rotating through samples with an index shared by all callers.
 */
package sound

import app.consent.SoundChoicesStore
import kotlinx.coroutines.flow.first

public class PlayNextSound(
  public final val soundPlayer: SoundPlayer,
) {
  public suspend fun play() {
    val soundChoicesFlow =
      (soundPlayer.contentDataStore as SoundChoicesStore)
        .choicesFlow
    val soundChoicesSelected = soundChoicesFlow.first().toList()

    // After the device-music marker comes the media store id of the track to play
    if ("MUSIC_SOUND_ON_THE_DEVICE" in soundChoicesSelected) {
      val nextTrack = soundChoicesSelected[1]
      soundPlayer.playFromUri(nextTrack)
    } else {
      val trackList = soundChoicesSelected.toMutableList().apply {
        removeAt(0)
      }

      // Wraps past the end: with 3 tracks and index 3, trackList[0] plays and the index becomes 1.
      if (SoundPlayer.rotationIndex > trackList.size - 1) SoundPlayer.rotationIndex = 0

      val selectedSoundTrack = trackList[SoundPlayer.rotationIndex++]

      soundPlayer.playSound(selectedSoundTrack)
    }
  }
}
