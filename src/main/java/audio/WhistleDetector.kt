package audio

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos

/**
 * Decides from microphone frames (16-bit little-endian mono PCM) whether someone whistles: a frame
 * is tonal when one frequency in the whistle range holds most of its energy, and a whistle is
 * [FRAMES_NEEDED] tonal frames in a row whose frequency stays within [MAX_DRIFT_HZ] of the first's.
 * After a whistle the next [HOLD_OFF_FRAMES] frames are ignored, and the next whistle counts only
 * after a frame that is not tonal (this one has ended), so one whistle counts once.
 */
internal class WhistleDetector(private val sampleRate: Int) {

    private var run = 0
    private var runFrequency = 0f
    private var holdOff = 0
    private var armed = true

    /** Takes the next frame (null: the frame was too quiet) and tells whether a whistle ends here. */
    fun accept(frame: ByteArray?): Boolean {
        // Held-off frames are not analysed, so run stays 0 and armed stays false, as the last
        // whistle left them.
        if (holdOff > 0) {
            holdOff--
            return false
        }
        val frequency = frame?.let { tonalFrequency(it) }
        if (frequency == null) {
            run = 0
            armed = true
        } else if (run > 0 && abs(frequency - runFrequency) <= MAX_DRIFT_HZ) {
            run++
        } else {
            // Drift is measured from the run's first frequency, not from the previous frame, so a
            // slow glide of more than 150 Hz restarts the run.
            run = 1
            runFrequency = frequency
        }
        // While disarmed, run can grow past FRAMES_NEEDED. Only a non-tonal frame re-arms the
        // detector and resets run to 0, so the next whistle needs 8 fresh frames.
        if (run < FRAMES_NEEDED || !armed) return false
        run = 0
        holdOff = HOLD_OFF_FRAMES
        armed = false
        return true
    }

    /**
     * The frequency in Hz of the strongest tone between [MIN_HZ] and [MAX_HZ], if that tone (its
     * bin and two bins either side) holds at least [MIN_SHARE] of the frame's energy; else null.
     */
    fun tonalFrequency(frame: ByteArray): Float? {
        // An odd trailing byte is ignored. An empty frame gives total 0 and so returns null.
        val n = frame.size / 2
        // The low byte is masked to unsigned and the high byte keeps its sign: 0x34,0x12 gives
        // 4660, and 0x00,0xFF gives -256.
        val x = DoubleArray(n) { ((frame[2 * it].toInt() and 0xff) or (frame[2 * it + 1].toInt() shl 8)).toDouble() }
        val mean = x.average()
        // Hann window keeps a tone's energy within two bins of its peak.
        for (i in 0 until n) x[i] = (x[i] - mean) * (0.5 - 0.5 * cos(2 * PI * i / n))
        // Parseval: the bins from 1 to n/2 hold n/2 times the energy of the samples.
        val total = x.sumOf { it * it } * n / 2
        // A constant frame leaves nothing once the mean is removed; returning null here avoids
        // dividing by zero.
        if (total == 0.0) return null
        // At 1024 samples and 44100 Hz a bin is about 43.07 Hz, so low is ceil(11.61) = 12 and
        // high is 116. A peak at 12 gives 516.8 Hz.
        val low = ceil(MIN_HZ * n / sampleRate).toInt()
        val high = (MAX_HZ * n / sampleRate).toInt()
        val power = DoubleArray(high + 1)
        for (k in low..high) power[k] = goertzel(x, k)
        var peak = low
        for (k in low..high) if (power[k] > power[peak]) peak = k
        // The sum is clipped to low..high, so a peak at an edge counts fewer bins.
        val tone = (maxOf(low, peak - 2)..minOf(high, peak + 2)).sumOf { power[it] }
        return if (tone / total >= MIN_SHARE) peak.toFloat() * sampleRate / n else null
    }

    /** Squared magnitude of DFT bin [k] of [x]. */
    private fun goertzel(x: DoubleArray, k: Int): Double {
        val coeff = 2 * cos(2 * PI * k / x.size)
        var s1 = 0.0
        var s2 = 0.0
        for (v in x) {
            val s = v + coeff * s1 - s2
            s2 = s1
            s1 = s
        }
        return s1 * s1 + s2 * s2 - coeff * s1 * s2
    }

    companion object {
        private const val MIN_HZ = 500.0
        private const val MAX_HZ = 5000.0
        private const val MIN_SHARE = 0.7
        private const val MAX_DRIFT_HZ = 150f
        /** 8 frames of 1024 samples at 44.1 kHz: about 190 ms. */
        private const val FRAMES_NEEDED = 8
        /** About one second at 44.1 kHz. */
        private const val HOLD_OFF_FRAMES = 43
    }
}
