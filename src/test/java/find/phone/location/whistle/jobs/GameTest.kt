package find.phone.location.whistle.jobs

import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Game screen. Locked switches open a rewarded ad that unlocks them, the torch asks for
 * the camera, the sound and prank buttons open their lists, power saving off opens InfoPSM.
 */
@RunWith(RobolectricTestRunner::class)
class GameTest {
    @Test
    fun switchesUnlockByAdTorchAsksForTheCameraButtonsOpenTheLists() {
        val app = AppDriver()
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        assertEquals(R.id.gameFragment, app.screen())
        fun checked(id: Int) = app.view<CompoundButton>(id).isChecked

        assertTrue(app.view<View>(R.id.icon_lock_vibration).isVisible)
        app.click(R.id.switch_vibration)
        app.returnToApp()
        assertFalse(app.view<View>(R.id.icon_lock_vibration).isVisible)
        assertFalse(checked(R.id.switch_vibration))
        app.click(R.id.switch_vibration)
        app.returnToApp()
        assertTrue(checked(R.id.switch_vibration))

        app.click(R.id.switch_flashlight)
        app.returnToApp()
        assertFalse(app.view<View>(R.id.icon_lock_flashlight).isVisible)
        app.click(R.id.switch_flashlight)
        assertFalse(checked(R.id.switch_flashlight))
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(431, request.requestCode)
        assertEquals(listOf("android.permission.CAMERA"), request.requestedPermissions.toList())
        shadowOf(app.activity.application).grantPermissions("android.permission.CAMERA")
        app.activity.onRequestPermissionsResult(431, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        app.idle()
        assertTrue(checked(R.id.switch_flashlight))

        app.click(R.id.sound_btn)
        assertEquals(R.id.contentChooseFragment, app.screen())
        assertEquals("Sounds", app.text(R.id.text_title))
        assertTrue("Default" in app.rows())
        app.click(R.id.button_back)
        app.click(R.id.prank_btn)
        assertEquals("Pranks", app.text(R.id.text_title))
        assertTrue("Laughing" in app.rows())
        app.click(R.id.button_back)
        assertEquals(R.id.gameFragment, app.screen())

        // InfoPSM pulses endlessly: its screen is checked without idling into it.
        assertTrue(checked(R.id.switch_safe_energy))
        app.view<View>(R.id.switch_safe_energy).performClick()
        assertEquals(R.id.infoPSMFragment, app.screen())
    }
}
