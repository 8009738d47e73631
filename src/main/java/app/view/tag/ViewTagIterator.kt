/*
 * The map constructor moves index to the first slot whose presence entry is non-negative and
 * records modCount. hasNext, seekNext, checkForComodification and remove then walk and edit the
 * OrderedMap. The tag constructor puts the tag key in index, the value class in map, a number
 * later passed to ViewTag.setList in expectedModCount, and the minimum SDK level in lastReturned.
 * getViewTag and putViewTag use readValue and writeValue on that level or newer, and raw view tags
 * below it. Calling map methods on a tag instance fails its casts.
 */
package app.view.tag

import android.os.Build
import android.view.View
import builders.OrderedMap
import java.io.Serializable
import java.util.ConcurrentModificationException

/**
 * Shared base of a map iterator and a view tag accessor; each constructor
 * gives the fields its own meaning.
 */
abstract class ViewTagIterator {
    var index: Int = 0
    val map: Serializable
    var expectedModCount: Int
    var lastReturned: Int

    constructor(map: OrderedMap) {
        this.map = map
        lastReturned = -1
        expectedModCount = map.modCount
        // For example, with presence [-1, -1, 3] the index moves from 0 to 2.
        seekNext()
    }

    constructor(writtenBefore: Int, type: Class<*>, chars: Int, tag: Int) {
        index = writtenBefore
        map = type
        expectedModCount = chars
        lastReturned = tag
    }

    abstract fun shouldUpdate(existing: Any?, value: Any?): Boolean

    abstract fun readValue(view: View): Any?

    abstract fun writeValue(view: View, value: Any?)

    fun getViewTag(view: View): Any? {
        // With lastReturned 29 on SDK 30 this takes the readValue path; on SDK 28 it reads the raw
        // tag.
        if (Build.VERSION.SDK_INT >= lastReturned) {
            return readValue(view)
        }
        val relativeExt = view.getTag(index)
        // isInstance is false for null and for any other type, so a missing or wrong-typed tag
        // reads as null.
        return if ((map as Class<*>).isInstance(relativeExt)) relativeExt else null
    }

    fun putViewTag(view: View, value: Any?) {
        if (Build.VERSION.SDK_INT >= lastReturned) {
            writeValue(view, value)
        } else if (shouldUpdate(getViewTag(view), value)) {
            val delegate = ViewTag.getListType(view)
            // Installs the view's existing delegate from getListType, or a fresh ViewDelegate when
            // that is null.
            ViewTag.setDelegate(view, delegate ?: ViewDelegate())
            view.setTag(index, value)
            ViewTag.setList(expectedModCount, view)
        }
    }

    fun hasNext(): Boolean {
        // Correct only because seekNext has already skipped empty slots at and after index.
        return index < (map as OrderedMap).length
    }

    fun seekNext() {
        while (true) {
            val ordered = map as OrderedMap
            if (index >= ordered.length || ordered.presence[index] >= 0) {
                return
            }
            // Advances past a slot whose presence entry is negative and rechecks.
            index++
        }
    }

    fun checkForComodification() {
        if ((map as OrderedMap).modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    fun remove() {
        checkForComodification()
        // lastReturned is -1 before any next and right after a removal, so a second remove in a
        // row fails here.
        check(lastReturned != -1) { "Call next() before removing element from the iterator." }
        val ordered = map as OrderedMap
        ordered.checkMutable()
        ordered.removeEntryAt(lastReturned)
        lastReturned = -1
        // Resynced after this iterator's own removal, so its later calls do not see that change as
        // concurrent modification.
        expectedModCount = ordered.modCount
    }
}
