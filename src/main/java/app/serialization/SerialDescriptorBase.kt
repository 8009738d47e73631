/*
 * Derives hashCode from toString and makes both final for subclasses.
 */
package app.serialization

import kotlin.jvm.internal.x_2

abstract class SerialDescriptorBase {
    final override fun hashCode(): Int = toString().hashCode()
    final override fun toString(): String = x_2.a(javaClass).d()!!
}
