package audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import app.detector.jobs.AudioLevelRecorder

/**
 * Listens to the microphone on its own worker thread and tells [listener] when it hears a whistle.
 * The loop runs while [worker] is the thread running it; ServiceDetector.stopSoundDetector ends it
 * by clearing [worker], then stops and releases the recorder.
 */
class SoundDetectorThread : Runnable {

    var listener: SoundDetectorListener? = null
    @Volatile var worker: Thread? = null
    @Volatile var recorder: AudioLevelRecorder? = null

    fun start() {
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        recorder = AudioLevelRecorder().apply {
            // The buffer holds at least two frames. getMinBufferSize returns a negative error code
            // for an unsupported format, and maxOf then falls back to two frames.
            audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(minBuffer, 2 * FRAME_BYTES))
            buffer = ByteArray(FRAME_BYTES)
        }
        // worker is set before the thread starts, so its loop sees itself as the worker.
        Thread(this, "SoundDetectorThread").also { worker = it }.start()
    }

    override fun run() {
        // Starts recording on this thread, before the first read.
        recorder?.run()
        // A new detector per run, so a restart begins with no run or hold-off state.
        val detector = WhistleDetector(SAMPLE_RATE)
        // This is an identity check: clearing worker, or a later start() replacing it, ends this
        // loop after its current read.
        while (worker === Thread.currentThread()) {
            // readLoudSample gives null for frames under the recorder's loudness gate.
            if (detector.accept(recorder?.readLoudSample())) listener?.onWhistleDetected()
        }
    }

    companion object {
        /** The one rate every Android device records at. */
        private const val SAMPLE_RATE = 44100
        /** What AudioLevelRecorder.readLoudSample reads per frame: 1024 samples. */
        private const val FRAME_BYTES = 2048
    }
}
