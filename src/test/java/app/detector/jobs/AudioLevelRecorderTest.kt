package app.detector.jobs

import android.app.Application
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioLevelRecorderTest {

    @After
    fun resetSource() = ShadowAudioRecord.clearSource()

    private fun recorderFed(level: Byte): AudioLevelRecorder {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Every byte of a read is level, so each little-endian 16-bit sample reads 257 for
                // level 1, 0 for 0, and -1 for -1.
                audioData.fill(level, offsetInBytes, offsetInBytes + sizeInBytes)
                return sizeInBytes
            }
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean) = sizeInBytes
        })
        return AudioLevelRecorder().apply {
            audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096)
            // 2048 bytes hold 1024 samples of 16-bit PCM.
            buffer = ByteArray(2048)
            run()
        }
    }

    @Test
    fun loudFramesPassTheGateAndQuietOnesDoNot() {
        val loud = recorderFed(1)
        // A loud read returns the recorder's own buffer, not a copy.
        assertSame(loud.buffer, loud.readLoudSample())
        assertNull(recorderFed(0).readLoudSample())
        // Samples of -1 (bytes FF FF) are near silence, not a level of 256.
        assertNull(recorderFed(-1).readLoudSample())
    }
}
