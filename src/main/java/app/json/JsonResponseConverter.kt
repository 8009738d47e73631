/*
 * Reads a response body as text and turns it into a value of the given Kotlin type, closing the
 * body afterwards; a null body gives null. The companion object holds one instance, set up from
 * JsonConfig, that every converter shares.
 */
package app.json

import ib.b_2
import java.io.IOException
import lb.q0_2
import kotlin.reflect.KType
import va.z_2

class JsonResponseConverter(
    private val kType: KType,
) : ResponseConverter<q0_2?, Any?> {

    companion object {
        private val json = z_2.d(JsonConfig)
    }

    @Throws(IOException::class)
    override fun convert(body: q0_2?): Any? {
        return body.use {
            val jsonString = it?.string() ?: return null
            json.a(
                z_2.c0(
                    b_2.d.b, kType
                ),
                jsonString
            )
        }
    }
}
