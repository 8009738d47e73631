package camera

import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraSupportTest {

    @Test
    fun turnsTheTorchOfTheCameraWithAFlashOnAndOff() {
        val context = RuntimeEnvironment.getApplication()
        val cameras = shadowOf(context.getSystemService(CameraManager::class.java))
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        cameras.addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        })
        val camera = CameraSupport()
        camera.turnOn(context)
        assertTrue(cameras.getTorchMode("1"))
        camera.turnOff(context)
        assertFalse(cameras.getTorchMode("1"))
    }
}
