package app.detector.jobs

import android.os.Handler
import android.os.Looper

/** A handler on the main thread. */
class MainHandlerFactory private constructor() : () -> Handler {
    /**
     * A new Handler on each call, all posting to the main thread's looper.
     */
    override fun invoke() = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val INSTANCE = MainHandlerFactory()
    }
}
