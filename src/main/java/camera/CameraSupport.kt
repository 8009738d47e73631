package camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.delay

/**
 * Torch of the first camera with a flash unit, through CameraManager.setTorchMode. Without such a
 * camera the calls do nothing.
 */
class CameraSupport(context: Context) {

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    private val torchCameraId: String? by lazy {
        cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }
    }

    fun turnOn() = setTorch(true)

    fun turnOff() = setTorch(false)

    /** Torch on for [durationMs], then off. */
    suspend fun flash(durationMs: Long) {
        turnOn()
        delay(durationMs)
        turnOff()
    }

    /** Turns the torch off; ServiceDetector calls it in onDestroy. */
    fun cleanup(context: Context) = turnOff()

    private fun setTorch(on: Boolean) {
        torchCameraId?.let { cameraManager.setTorchMode(it, on) }
    }
}
