package audio

import android.app.Application
import app.detector.jobs.AudioLevelRecorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import java.nio.ByteBuffer
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundDetectorThreadTest {

    @After
    fun resetSource() = ShadowAudioRecord.clearSource()

    private fun pcm(samples: Int, sample: (Int) -> Double) = ByteArray(2 * samples).also {
        for (i in 0 until samples) {
            // Clamping keeps each value within 16 bits, and the low byte is written first, as
            // little-endian PCM expects.
            val v = sample(i).toInt().coerceIn(-32768, 32767)
            it[2 * i] = v.toByte()
            it[2 * i + 1] = (v shr 8).toByte()
        }
    }

    /**
     * Plays [seconds] of [sample] (by sample index at 44.1 kHz) into the microphone, then stops the
     * detector as ServiceDetector does (worker = null) and returns how often it heard a whistle.
     */
    private fun detections(seconds: Double, sample: (Int) -> Double): Int {
        val signal = pcm((seconds * 44100).toInt(), sample)
        var position = 0
        val played = CountDownLatch(1)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Past the end of the signal the source feeds zeros, so the detector keeps reading
                // silence until it is stopped.
                for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = if (position < signal.size) signal[position++] else 0
                // Later reads also reach this with position at size, but counting down a released
                // latch has no effect.
                if (position == signal.size) played.countDown()
                return sizeInBytes
            }
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean) = sizeInBytes
        })
        val heard = AtomicInteger()
        val detector = SoundDetectorThread()
        detector.listener = object : SoundDetectorListener {
            override fun onWhistleDetected() { heard.incrementAndGet() }
        }
        detector.start()
        val worker = detector.worker!!
        assertTrue(played.await(10, TimeUnit.SECONDS))
        // Clearing worker is the stop signal. The join then shows the thread really ends.
        detector.worker = null
        worker.join(2000)
        assertFalse(worker.isAlive)
        return heard.get()
    }

    private fun loudEnough(sample: (Int) -> Double) = AudioLevelRecorder().apply { buffer = pcm(1024, sample) }.readLoudSample()

    @Test
    fun eachOfTwoWhistlesIsHeardOnce() {
        // 2 kHz for a second, half a second of silence, 2 kHz for a second.
        val whistles = { i: Int -> if (i % 66150 < 44100) 8000 * sin(2 * PI * 2000 * i / 44100) else 0.0 }
        // 66150 samples is 1.5 s, made of a 1 s whistle and 0.5 s of silence. So 2.5 s holds two
        // whistles.
        assertEquals(2, detections(2.5, whistles))
    }

    @Test
    fun noiseAndSpeechAsLoudAsTheWhistleAreNot() {
        // 8000/√2 ≈ 5657 is the RMS of the 8000-amplitude sine, so noise and speech match the
        // whistle's level.
        val rms = 8000 / sqrt(2.0)
        // A fixed seed makes the noise identical on every run.
        val random = Random(1)
        val noise = { _: Int -> rms * random.nextGaussian() }
        // Ten equal harmonics of a voice whose pitch glides between 100 and 250 Hz.
        var phase = 0.0
        // Ten unit harmonics add up to an RMS of √5 (10 × ½ power), so dividing by √5 brings the
        // speech to rms.
        val speech = { i: Int ->
            phase += 2 * PI * (175 + 75 * sin(2 * PI * 3 * i / 44100)) / 44100
            rms / sqrt(5.0) * (1..10).sumOf { sin(it * phase) }
        }
        // Both signals pass the loudness gate, so any rejection comes from the detector, not from
        // their level.
        assertNotNull(loudEnough(noise))
        assertNotNull(loudEnough(speech))
        assertEquals(0, detections(3.0, noise))
        assertEquals(0, detections(3.0, speech))
    }
}
