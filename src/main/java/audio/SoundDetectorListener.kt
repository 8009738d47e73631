package audio

/**
 * Told by SoundDetectorThread when it hears a whistle in the microphone input.
 */
interface SoundDetectorListener {
    /** Called once per whistle, on the detector's worker thread. */
    fun onWhistleDetected()
}
