/*
 * Shows a slice of a ReadOnlyAbstractList as its own read-only list by shifting each index by
 * fromIndex into the backing list.
 */
package app.collections

import java.util.RandomAccess

// A view of list between fromIndex (inclusive) and toIndex (exclusive).
class ReadOnlySubList(
    val list: ReadOnlyAbstractList,
    val fromIndex: Int,
    toIndex: Int,
) : ReadOnlyAbstractList(), RandomAccess {

    override val size: Int

    init {
        ReadOnlyAbstractList.checkRange(fromIndex, toIndex, list.size)
        // The size is fixed at construction and is not computed again on later calls.
        size = toIndex - fromIndex
    }

    override fun get(index: Int): Any? {
        ReadOnlyAbstractList.checkIndex(index, size)
        return list[fromIndex + index]
    }
}
