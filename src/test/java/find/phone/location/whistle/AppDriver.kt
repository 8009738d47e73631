package find.phone.location.whistle

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import find.phone.location.whistle.view.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Runs the app as a user does: MainActivity started in Robolectric, then the main looper and the
 * app's own background work (its stores write on Dispatchers.IO) given time between the steps.
 */
class AppDriver {
    init { freshLocalBroadcasts() }

    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    init { idle() }

    fun idle(seconds: Int = 2) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /** The id of the screen shown. */
    fun screen() = activity.navController?.currentDestination?.id

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * LocalBroadcastManager keeps one instance for the process, and the tests share one: the
     * receivers that earlier tests' activities and tutorial pages registered would otherwise still
     * get this test's broadcasts (the service's ".low", ".tutor_whistle").
     */
    private fun freshLocalBroadcasts() =
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
}
