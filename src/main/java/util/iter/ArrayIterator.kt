/*
 * Iterates one of several sources through a single MutableIterator, choosing how to read size and
 * elements by an integer kind code fixed at construction. hasNext and next branch on that code,
 * and primitive arrays come back as unsigned values. Only the ViewGroup kind supports remove,
 * which steps the shared index back.
 */
package util.iter

import android.view.ViewGroup
import kotlin.jvm.internal.markers.KMappedMarker
import java.util.NoSuchElementException

/**
 * Kinds 0, 1 and 6 have no secondary constructor, so they are built through this primary one. Any
 * code other than 0 to 6 is treated as Array.
 */
internal class ArrayIterator(
    private val source: Any,
    /**
     * 0 - IndexedCollection
     * 1 - android.view.ViewGroup
     * 2 - ByteArray (elements returned as UByte)
     * 3 - IntArray (elements returned as UInt)
     * 4 - LongArray (elements returned as ULong)
     * 5 - ShortArray (elements returned as UShort)
     * 6 - AbstractList
     * 7 - Array<*>
     * */
    private val kind: Int,
) : MutableIterator<Any?>, KMappedMarker {
    /**
     * Position of the next element; after each successful next it is one past the element
     * returned.
     */
    private var index = 0

    constructor(array: Array<*>) : this(array, 7)

    constructor(array: ByteArray) : this(array, 2)

    constructor(array: IntArray) : this(array, 3)

    constructor(array: LongArray) : this(array, 4)

    constructor(array: ShortArray) : this(array, 5)

    override fun hasNext(): Boolean {
        return when(kind){
            0 -> index < (source as IndexedCollection).size()
            1 -> index < (source as ViewGroup).childCount
            2 -> index < (source as ByteArray).size
            3 -> index < (source as IntArray).size
            4 -> index < (source as LongArray).size
            5 -> index < (source as ShortArray).size
            6 -> index < (source as AbstractList<*>).size
            else -> index < (source as Array<*>).size
        }
    }

    override fun next(): Any? {
        return when(kind){
            0 -> (source as IndexedCollection).get(index++)
            1 -> (source as ViewGroup).getChildAt(index++) ?: throw IndexOutOfBoundsException()
            // Conversion keeps the bits, so a byte of -1 comes back as 255u.
            2 -> if (index < (source as ByteArray).size) source[index++].toUByte() else throw NoSuchElementException(
                index.toString()
            )
            3 -> if (index < (source as IntArray).size) source[index++].toUInt() else throw NoSuchElementException(
                index.toString()
            )
            4 -> if (index < (source as LongArray).size) source[index++].toULong() else throw NoSuchElementException(
                index.toString()
            )
            5 -> if (index < (source as ShortArray).size) source[index++].toUShort() else throw NoSuchElementException(
                index.toString()
            )
            6 -> {
                if (!hasNext())
                    throw NoSuchElementException()
                else
                    (source as AbstractList<*>)[index++]
            }
            else -> try {
                (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Undoes the increment so a failed call leaves the position where it was.
                index--
                throw NoSuchElementException(e.message)
            }
        }
    }

    override fun remove() {
        when(kind){
            // Removes the child last returned. After next gave child 2, index is 3, so child 2 is
            // removed and index 2 now points at the child that moved into its place.
            1-> (source as ViewGroup).removeViewAt(--index)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
