package find.phone.location.whistle

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import content.ContentAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import find.phone.location.whistle.view.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * Runs the app as a user does: MainActivity started in Robolectric, then the main looper and the
 * app's own background work (its stores write on Dispatchers.IO) given time between the steps.
 */
class AppDriver(pausedDuringStart: Boolean = false) {
    init { freshLocalBroadcasts() }

    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    // pausedDuringStart: the user leaves the app (onPause) as soon as it has started.
    init {
        if (pausedDuringStart) controller.pause()
        idle()
    }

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

    /** The view [id] of the dialog shown last (a DialogFragment's own window). */
    fun <T : View> dialogView(id: Int): T? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById(id)

    /** A banner is in the activity's ad container and shows. */
    fun bannerShown(): Boolean = view<ViewGroup>(R.id.ad_view_container).let { box ->
        box.isShown && (0 until box.childCount).any { box.getChildAt(it).visibility == View.VISIBLE }
    }

    fun clickInDialog(id: Int) {
        dialogView<View>(id)!!.performClick()
        idle()
    }

    /** The system back button. */
    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** From the first run to Settings: accept the policy, no to the VIP offer, Settings in the bottom bar. */
    fun toSettings() = apply {
        click(R.id.button_accept)
        click(R.id.btn_no)
        click(R.id.settingsFragment)
    }

    /** The app is covered (a full-screen ad, a system screen) and shown again. */
    fun returnToApp() {
        controller.pause()
        idle()
        controller.resume()
        idle()
    }

    /** The sound chooser's rows (R.id.list): title to badge (lock or mark; null for none). */
    fun rows() = (view<RecyclerView>(R.id.list).adapter as ContentAdapter).currentList.associate { it.header to it.badge }

    /** Taps the chooser's row titled [title]. */
    fun clickRow(title: String) {
        val list = view<RecyclerView>(R.id.list)
        (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.title).text.toString() == title }.performClick()
        idle()
    }
    /**
     * LocalBroadcastManager keeps one instance for the process, and the tests share one: the
     * receivers that earlier tests' activities and tutorial pages registered would otherwise still
     * get this test's broadcasts (the service's ".low", ".tutor_whistle").
     */
    private fun freshLocalBroadcasts() =
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
}
