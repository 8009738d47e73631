/*
 * Turns a source into an iterator chosen by kind: a ViewGroup's children (0), an Iterable (1), a
 * two-argument block run as a coroutine-backed sequence (2), or an existing Iterator (any other
 * kind). Kinds 0–2 build a new iterator on each call. Any other kind returns the same iterator
 * object every time.
 */
package app.view.tag

import android.view.ViewGroup
import app.billing.ContextSupport
import sequences.LazyIterable
import sequences.SequenceBuilder
import viewgroup.ChildIterator

class IterableSource(
    val source: Any,
    val kind: Int,
) : LazyIterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> ChildIterator(source as ViewGroup, 1)
            1 -> (source as Iterable<Any?>).iterator()
            2 -> {
                val block = source as (Any?, Any?) -> Any?
                SequenceBuilder<Any?>().apply {
                    nextStep = ContextSupport.createCoroutine(this, this, block)
                }
            }
            else -> source as Iterator<Any?>
        }
    }
}
