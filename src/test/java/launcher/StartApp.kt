package launcher

import android.view.View
import android.view.ViewGroup
import find.phone.location.whistle.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/**
 * The start command (README): runs the app (SoundApp, MainActivity) and writes what the first
 * screen shows to target/: its view tree (first-screen.txt) and a picture (first-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = AppDriver()
        val out = StringBuilder()
        fun dump(view: View, depth: Int) {
            // Views that are not visible, and everything under them, are left out.
            if (view.visibility != View.VISIBLE) return
            // Views without an id (NO_ID is -1) are skipped; runCatching covers ids with no
            // resource entry name, which would otherwise throw.
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            id?.let { out.append(" #").append(it) }
            // Text is cut to 80 characters with newlines flattened, so each view stays on one
            // line.
            text?.let { out.append(" \"").append(it.toString().take(80).replace('\n', ' ')).append('"') }
            out.append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
        }
        dump(app.activity.window.decorView, 0)
        File("target").mkdirs()
        File("target/first-screen.txt").writeText(out.toString())
        val root = app.activity.window.decorView
        // Uses the decor view's laid-out size; createBitmap throws if the width or height is 0.
        // NATIVE graphics mode makes draw produce real pixels.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // PNG is lossless, so the quality value of 100 is ignored.
        File("target/first-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(out)
    }
}
