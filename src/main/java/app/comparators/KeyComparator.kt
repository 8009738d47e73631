/*
 * A single Comparator whose ordering is fixed by mode at construction. Each branch casts both
 * arguments to the type it expects, so a mismatched argument throws ClassCastException.
 */
package app.comparators

import android.os.Message
import android.view.View
import compat.ViewElevation
import ordering.OrderedItem
import util.compareLong

// mode picks what is compared: 0 views by Z (higher first), 1 items by order,
// 2 messages by time, any other value strings from the fifth character on.
class KeyComparator(val mode: Int) : Comparator<Any> {
    override fun compare(m1: Any, m2: Any): Int {
        when (mode) {
            0 -> {
                val z1: Float = ViewElevation.getZ(m1 as View)
                val z2: Float = ViewElevation.getZ(m2 as View)
                // The order is reversed, so a larger Z sorts first. Equal values, and also two NaN
                // values, give 0.
                return if (z1 > z2) {
                    -1
                } else if (z1 < z2) {
                    1
                } else {
                    0
                }
            }
            // Plain subtraction: orders 3 and 5 give -2, so m1 sorts first.
            1 -> return (m1 as OrderedItem).order - (m2 as OrderedItem).order
            2 -> return compareLong((m1 as Message).getWhen(), (m2 as Message).getWhen())
            else -> {
                val s1 = m1 as String
                val s2 = m2 as String
                val shortLength = s1.length.coerceAtMost(s2.length)
                // Characters before index 4 are ignored, so "abcdX" and "zzzzX" compare equal.
                // Strings shorter than five characters are ordered by length alone.
                for (i in 4 until shortLength) {
                    if (s1[i] > s2[i]) {
                        return 1
                    } else if (s1[i] < s2[i]) {
                        return -1
                    }
                }
                if (s1.length > s2.length)
                    return 1
                else if (s1.length < s2.length)
                    return -1
                return 0
            }
        }
    }
}
