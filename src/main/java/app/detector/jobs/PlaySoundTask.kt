/*
 * Plays the default sound on the Default dispatcher, and PlaySoundTask wraps that call as a
 * suspend block that can be launched in a scope.
 */
package app.detector.jobs

import find.phone.location.whistle.view.service.ServiceDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sound.SoundPlayer

suspend fun ServiceDetector.playSound() {
    // Throws ClassCastException if soundController is not a SoundPlayer.
    val sound = soundController as SoundPlayer
    withContext(Dispatchers.Default) {
        sound.playDefault()
    }
}

/** The default sound, as a block the service launches. */
class PlaySoundTask(
    private val service: ServiceDetector,
    ignored: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = service.playSound()
}
