package app.json

import ib.f_2

// Builder settings for the Json instance used by JsonResponseConverter.
object JsonConfig : (f_2) -> Unit {

    /**
     * Each call sets these four flags in place on the builder it is given.
     */
    override fun invoke(fJsonBuilder: f_2) {
        fJsonBuilder.c = true
        fJsonBuilder.a = true
        fJsonBuilder.b = false
        fJsonBuilder.e = true
    }
}
