package camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/**
 * Torch of the first camera with a flash unit, through CameraManager.setTorchMode. Without such a
 * camera the calls do nothing. The injector builds it with nothing; each call brings its context.
 */
class CameraSupport {

    fun turnOn(context: Context) = setTorch(context, true)

    fun turnOff(context: Context) = setTorch(context, false)

    private fun setTorch(context: Context, on: Boolean) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val torchCameraId = cameraManager.cameraIdList.firstOrNull {
            // FLASH_INFO_AVAILABLE may be null, so only an explicit true counts. The camera list
            // is read again on every call.
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }
        // Errors from setTorchMode propagate to the caller.
        torchCameraId?.let { cameraManager.setTorchMode(it, on) }
    }
}
