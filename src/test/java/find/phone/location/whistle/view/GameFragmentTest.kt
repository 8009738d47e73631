package find.phone.location.whistle.view

import android.content.pm.PackageManager.PERMISSION_DENIED
import android.provider.Settings
import android.widget.CompoundButton
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameFragmentTest {
    /**
     * Accepts the policy and declines the offer to land on Game.
     */
    private fun game() = AppDriver().apply {
        click(R.id.button_accept)
        click(R.id.btn_no)
    }

    /** Refused once the camera is asked again; refused for good the torch points to the app's settings. */
    @Test
    fun refusedCameraIsAskedAgainThenTheTorchPointsToTheAppSettings() {
        val app = game()
        val camera = "android.permission.CAMERA"
        fun lastRequest() = shadowOf(app.activity).lastRequestedPermission
        fun refuse(showRationale: Boolean) {
            shadowOf(app.activity.packageManager).setShouldShowRequestPermissionRationale(camera, showRationale)
            // Delivers a denial to the activity's result handler directly; the rationale flag
            // decides whether Android treats the refusal as final.
            app.activity.onRequestPermissionsResult(431, arrayOf(camera), intArrayOf(PERMISSION_DENIED))
            app.idle()
        }
        app.click(R.id.switch_flashlight)
        // The first tap goes through the rewarded-ad unlock; this brings the app back afterwards.
        app.returnToApp()

        app.click(R.id.switch_flashlight)
        val first = lastRequest()
        refuse(showRationale = true)
        app.click(R.id.switch_flashlight)
        val second = lastRequest()
        // A new request object means the camera was asked for again after a refusal with
        // rationale.
        assertNotSame(first, second)
        refuse(showRationale = false)
        app.click(R.id.switch_flashlight)
        // After a refusal without rationale, no new request is made: the app settings open and a
        // toast explains the rule instead.
        assertSame(second, lastRequest())
        assertFalse(app.view<CompoundButton>(R.id.switch_flashlight).isChecked)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)
        assertEquals(app.activity.getString(R.string.permission_camera_rule), ShadowToast.getTextOfLatestToast())
    }

    /** The vibration and flashlight rows: locked, the ad unlocks them; then they open their modes. */
    @Test
    fun rowsOpenTheVibrationAndFlashlightModesOnceUnlocked() {
        val app = game()
        // Granted up front so that the flashlight row is not held back by the permission request.
        shadowOf(app.activity.application).grantPermissions("android.permission.CAMERA")
        app.click(R.id.button_vibration)
        // The first tap unlocks through the ad and stays on Game; the second tap opens the mode.
        app.returnToApp()
        assertEquals(R.id.gameFragment, app.screen())
        app.click(R.id.button_vibration)
        assertEquals("Vibration", app.text(R.id.text_title))
        assertEquals(listOf("Short", "Medium", "Long"), app.rows().keys.toList())

        app.click(R.id.button_back)
        app.click(R.id.button_flashlight)
        app.returnToApp()
        assertEquals(R.id.gameFragment, app.screen())
        app.click(R.id.button_flashlight)
        assertEquals("Flashlight", app.text(R.id.text_title))
        // Short is marked as the chosen flashlight mode.
        assertEquals(R.drawable.ic_accept, app.rows()["Short"])
    }
}
