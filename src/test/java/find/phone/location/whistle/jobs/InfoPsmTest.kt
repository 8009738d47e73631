package find.phone.location.whistle.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import find.phone.location.whistle.view.InformationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The power-saving explanation opened from Game, and the low-volume information. */
@RunWith(RobolectricTestRunner::class)
class InfoPsmTest {
    @Test
    fun powerSavingOffExplainsItselfWithPulsesNextGoesBackAndTheLowVolumeNoticeClosesOnATap() {
        // The screen's pulses restart one another for as long as it shows: frames come with the
        // clock (as on a device), not all at once.
        ShadowChoreographer.setPaused(true)
        val app = AppDriver()
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        app.click(R.id.switch_safe_energy)
        assertEquals(R.id.infoPSMFragment, app.screen())
        assertEquals(View.GONE, app.view<View>(R.id.nav_view).visibility)
        val figures = listOf(R.id.whistle1, R.id.whistle2, R.id.phone1, R.id.phone2).map { app.view<View>(it) }
        val pulses = figures.map { it.animation!! }
        // A pulse lasts a second; frame after frame, each figure then starts the next one.
        repeat(80) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        figures.zip(pulses).forEach { (figure, first) -> assertNotSame(first, figure.animation!!) }

        app.click(R.id.btn_next)
        assertEquals(R.id.gameFragment, app.screen())
        assertEquals(View.VISIBLE, app.view<View>(R.id.nav_view).visibility)
        assertFalse(app.view<CompoundButton>(R.id.switch_safe_energy).isChecked)

        // The service finds the volume too low to be heard.
        LocalBroadcastManager.getInstance(app.activity).sendBroadcast(Intent("ru.appache.findphonebywhistle.low"))
        app.idle()
        val notice = app.activity.supportFragmentManager.findFragmentByTag("information") as InformationFragment
        assertEquals(app.activity.getString(R.string.msg_low_volume), notice.requireView().findViewById<TextView>(R.id.text_info).text)
        notice.requireView().performClick()
        app.idle()
        assertNull(app.activity.supportFragmentManager.findFragmentByTag("information"))
    }
}
