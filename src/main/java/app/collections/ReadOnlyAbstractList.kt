/*
 * Provides a list that only supports reads. A subclass such as ReadOnlySubList supplies size and
 * get, and this class builds iteration, searching, equality, hashing and sub-lists on top of them.
 * The index-based add, addAll, removeAt and set methods always throw
 * UnsupportedOperationException. The companion checks let subclasses validate indexes and ranges
 * before they touch their data.
 */
package app.collections

import iteration.IndexedIterator

abstract class ReadOnlyAbstractList : BaseCollection(), MutableList<Any?> {

    override fun add(index: Int, element: Any?) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * This list equals any List of any implementation that has the same size and equal elements in
     * the same order. Sizes are compared first, so the element loop never calls next() past the
     * end of the other iterator.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        if (size != other.size) return false
        // Element-wise comparison in iteration order
        val otherIterator = other.iterator()
        for (e in this) {
            if (e != otherIterator.next()) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // This is the same formula java.util.List uses, so equal lists from other implementations
        // get the same hash. For example, [1, 2] gives 31 * (31 * 1 + 1) + 2 = 994, and a null
        // element adds 0.
        var hash = 1
        for (e in this) hash = 31 * hash + (e?.hashCode() ?: 0)
        return hash
    }

    /**
     * The scan runs from the front and returns the first match. An empty list or no match gives
     * -1, and a null element matches a null argument because == is null-safe.
     */
    override fun indexOf(element: Any?): Int {
        var index = 0
        for (e in this) {
            if (e == element) return index
            index++
        }
        return -1
    }

    override fun iterator(): MutableIterator<Any?> {
        return IndexedIterator(this, 6)
    }

    /**
     * The scan runs backwards from size. After previous() returns the element at index i,
     * nextIndex() is i, so that is the index reported. For [a, b, a], searching for a returns 2.
     */
    override fun lastIndexOf(element: Any?): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun removeAt(index: Int): Any {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun set(index: Int, element: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * The result is a view, not a copy: ReadOnlySubList reads through to this list and checks the
     * range when it is built.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        return ReadOnlySubList(this, fromIndex, toIndex)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ReadOnlyListIterator(this, index)
    }

    companion object {
        /**
         * Valid indexes run from 0 to size - 1, so for size 0 every index throws.
         */
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * The bounds are checked before the order. In a list of size 5, (3, 2) throws
         * IllegalArgumentException, while (-1, 0) throws IndexOutOfBoundsException. fromIndex ==
         * toIndex is allowed and gives an empty range.
         */
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }
    }
}
