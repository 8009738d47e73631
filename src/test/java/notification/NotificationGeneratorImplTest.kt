package notification

import android.app.Application
import app.detector.jobs.ServiceControlReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationGeneratorImplTest {

    @Test
    fun theStopActionStopsTheService() {
        val context = RuntimeEnvironment.getApplication()
        // single() fails unless the notification has exactly one action.
        val stop = shadowOf(NotificationGeneratorImpl(context).buildNotification().actions.single().actionIntent)
        // The action must be an immutable broadcast PendingIntent.
        assertTrue(stop.isBroadcast && stop.isImmutable)
        assertEquals(ServiceControlReceiver::class.java.name, stop.savedIntent.component?.className)
        // The saved intent is handed to the receiver by hand; the receiver should start the
        // service with the stop action.
        ServiceControlReceiver().onReceive(context, stop.savedIntent)
        val started = shadowOf(context).nextStartedService
        assertEquals("STOP_SERVICE_DETECTOR", started.action)
        assertEquals("find.phone.location.whistle.view.service.ServiceDetector", started.component?.className)
    }
}
