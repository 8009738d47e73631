/*
 * Each invoke call returns a new db_2, with nothing cached.
 */
package app.init

import com.ironsource.db_2
import functions.ActionNoArg

object DbFactory : ActionNoArg<db_2> {
    override fun invoke(): db_2 {
        return db_2()
    }
}
