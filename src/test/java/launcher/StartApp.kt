package launcher

import android.view.View
import android.view.ViewGroup
import find.phone.location.whistle.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start command (README): runs the app (SoundApp, MainActivity) and writes what the first
 * screen shows, as a view tree, to target/first-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = AppDriver()
        val out = StringBuilder()
        fun dump(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            id?.let { out.append(" #").append(it) }
            text?.let { out.append(" \"").append(it.toString().take(80).replace('\n', ' ')).append('"') }
            out.append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
        }
        dump(app.activity.window.decorView, 0)
        File("target").mkdirs()
        File("target/first-screen.txt").writeText(out.toString())
        println(out)
    }
}
