/*
 * Each invoke call builds a new u7 named managersThread, calls start() and then a() on it, and
 * returns it.
 */
package app.init

import com.ironsource.u7
import functions.ActionNoArg

object ManagersThreadFactory : ActionNoArg<u7> {
    override fun invoke(): u7 {
        val handlerThread = u7("managersThread").apply {
            start()
            a()
        }


        return handlerThread
    }
}
