/*
 * Records microphone audio on this thread and filters it by loudness. run starts the shared
 * AudioRecord, and readLoudSample then fills the shared 2048-byte buffer and hands it back only
 * when it is loud enough.
 */
package app.detector.jobs;

import android.media.AudioRecord;

public final class AudioLevelRecorder extends Thread {

    public AudioRecord audioRecord;
    public byte[] buffer;

    /**
     * Reads the next 2048 bytes and returns the buffer only if its average level
     * reaches the threshold, otherwise null.
     */
    public final byte[] readLoudSample() {
        byte[] buffer = this.buffer;
        int total = 0;
        int sum = 0;
        if (buffer != null) {
            AudioRecord audioRecord = this.audioRecord;
            if (audioRecord != null) {
                audioRecord.read(buffer, 0, 2048);
            }
            // Reads each pair as a little-endian 16-bit sample: the low byte is masked to 0..255
            // and the signed high byte is shifted into place, giving 1024 absolute values.
            for (int index = 0; index < 2048; index += 2) {
                sum += Math.abs((buffer[index] & 0xFF) | (buffer[index + 1] << 8));
            }
            total = sum;
        }
        // Integer division by 2048 happens first, then division by 2.0. For example, a sum of
        // 245760 gives 120 / 2 = 60, which is at least 30, so the buffer is returned. A null
        // buffer leaves total at 0 and returns null.
        return total / 2048 / 2.0F < 30.0F ? null : this.buffer;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        try {
            AudioRecord audioRecord = this.audioRecord;
            if (audioRecord != null) {
                audioRecord.startRecording();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
