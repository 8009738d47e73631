package find.phone.location.whistle.jobs

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Settings screen, reached through the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Whether the switch is checked.
     */
    private fun AppDriver.on(id: Int) = view<CompoundButton>(id).isChecked
    /**
     * Checks only this view's own visibility, not its parents'.
     */
    private fun AppDriver.shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    private val AppDriver.settings get() = activity.settingsViewModel.settingsRepository

    /** Opens a chooser row, reads the chooser's title and comes back. */
    private fun AppDriver.chooser(row: Int): String {
        click(row)
        assertEquals(R.id.contentChooseFragment, screen())
        // Goes back after reading the title, so the next chooser is opened from Settings.
        return text(R.id.text_title).also { back() }
    }

    @Test
    fun everyRowDoesItsJob() {
        val app = AppDriver().toSettings()
        app.click(R.id.button_music)
        assertEquals("Sounds", app.chooser(R.id.panel_choose_music))
        assertEquals("Pranks", app.chooser(R.id.panel_choose_prank))
        // One D-pad step right moves the music stream volume from its start to 1.
        app.view<SeekBar>(R.id.seek_bar_volume).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(1, app.activity.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC))

        // Locked for a free user: the first tap unlocks through the rewarded ad, the second switches.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Each switch is tapped twice: the first tap unlocks it and the second turns it on.
        for (switch in listOf(R.id.switch_vibration, R.id.switch_flashlight, R.id.switch_theme)) repeat(2) { app.click(switch) }
        assertTrue(runBlocking { app.settings.isVibrationOpen() && app.settings.isFlashlightOpen() })
        assertEquals("Vibration", app.chooser(R.id.panel_choose_vibration))
        assertEquals("Flashlight", app.chooser(R.id.panel_choose_flashlight))
        // The theme switch turned on stores DarkTheme as the preference.
        assertEquals(R.style.DarkTheme, app.activity.billingViewModel.themePreferences.getThemePreference())
        assertTrue(app.on(R.id.switch_theme))

        app.click(R.id.button_rate)
        assertEquals(R.id.dialogRatingFragment, app.screen())
        app.back()
        app.click(R.id.button_more_games)
        // More games opens the console link with ACTION_VIEW.
        val link = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to app.activity.getString(R.string.google_console_link), link.action to link.dataString)
        app.click(R.id.text_privacy_policy)
        assertEquals(R.id.privacyPolicyFragment, app.screen())
        app.back()

        // Power saving off opens InfoPSM, whose animation restarts forever: run the looper task by task.
        app.view<View>(R.id.switch_safe_energy).performClick()
        // Polls at most 300 times, about 3 seconds; it stops running tasks once InfoPSM shows, so
        // the endless animation is never drained.
        repeat(300) {
            if (app.screen() != R.id.infoPSMFragment) shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(10)
        }
        assertEquals(R.id.infoPSMFragment, app.screen())
        // Power saving stays recorded as not open.
        assertFalse(app.activity.settingsViewModel.serviceUseCase.isPsmOpen)
    }

    /** The lock comes before the camera permission; the row flips the switch both ways; vibration's chooser follows it. */
    @Test
    fun locksAndCameraPermissionGateTheSwitchesAndRowsFlipThem() {
        val app = AppDriver().toSettings()
        app.click(R.id.button_flashlight)
        // The first tap only unlocks: the lock hides, the switch stays off, and no permission is
        // asked yet.
        assertFalse(app.shown(R.id.icon_lock_flashlight) || app.on(R.id.switch_flashlight))
        assertEquals(null, shadowOf(app.activity).lastRequestedPermission)

        app.click(R.id.button_flashlight)
        // The second tap, without the camera granted, asks for it.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(app.activity).lastRequestedPermission.requestedPermissions.toList())
        // While the request is unanswered, the switch stays off and nothing is saved.
        assertFalse(app.on(R.id.switch_flashlight) || runBlocking { app.settings.isFlashlightOpen() })

        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.click(R.id.button_flashlight)
        assertTrue(app.on(R.id.switch_flashlight) && app.shown(R.id.panel_choose_flashlight) && runBlocking { app.settings.isFlashlightOpen() })
        app.click(R.id.button_flashlight)
        assertFalse(app.on(R.id.switch_flashlight) || app.shown(R.id.panel_choose_flashlight) || runBlocking { app.settings.isFlashlightOpen() })

        // Vibration needs no permission: unlock, then on.
        repeat(2) { app.click(R.id.button_vibration) }
        assertTrue(app.on(R.id.switch_vibration) && app.shown(R.id.panel_choose_vibration))
        app.click(R.id.button_vibration)
        assertFalse(app.on(R.id.switch_vibration) || app.shown(R.id.panel_choose_vibration) || runBlocking { app.settings.isVibrationOpen() })
    }
}
