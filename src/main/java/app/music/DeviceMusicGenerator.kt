package app.music

import app.startup.ContentData

/**
 * Lists the short audio clips on the device (MediaStore) as sound rows.
 */
interface DeviceMusicGenerator {
    /**
     * Suspending, so callers must invoke it from a coroutine or another suspend function.
     */
    suspend fun loadDeviceMusicItems(): List<ContentData>
}
