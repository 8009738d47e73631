/*
 * Edits disk cache state in one of two roles, set by the constructor. One role wraps an i3_2 with
 * an AtomicReference and an AtomicMarkableReference to a BoundedKeysMap. The other edits a
 * CacheEntry of a DiskCache and tracks which files were written while the entry is not yet
 * readable. abort, commit and newSource lock on the DiskCache, fail once done is set and act on
 * the entry only while this editor is its currentEditor. All four methods cast the fields to
 * DiskCache and CacheEntry, so an editor from the first constructor throws ClassCastException in
 * them.
 */
package app.disk

import androidx.appcompat.widget.i3_2
import g1.IndexedCallback
import java.io.FileNotFoundException
import java.io.Serializable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import nb.CacheEntry
import nb.DiskCache
import nb.GuardedSink
import tb.FileSystem
import yb.DiscardingSink
import yb.Sink

class DiskCacheEditor {
    @JvmField
    val cache: Any
    @JvmField
    val entry: Any
    @JvmField
    val written: Serializable?
    @JvmField
    var done = false

    constructor(cache: i3_2, done: Boolean) {
        this.cache = cache
        this.written = AtomicReference<Any?>(null)
        this.done = done
        // For example, done = true gives a map of capacity 8192, and false gives 1024.
        val capacity = if (done) 8192 else 1024
        this.entry = AtomicMarkableReference(BoundedKeysMap(capacity), false)
    }

    constructor(cache: DiskCache, entry: CacheEntry) {
        this.cache = cache
        this.entry = entry
        // One flag per file index, 0 and 1; newSource sets written[i], and readable entries keep
        // null.
        this.written = if (entry.readable) null else BooleanArray(2)
    }

    fun abort() {
        val diskCache = cache as DiskCache
        val cacheEntry = entry as CacheEntry
        synchronized(diskCache) {
            // A second abort or commit, after either one, throws IllegalStateException.
            if (done) error("Check failed.".toString())
            if (cacheEntry.currentEditor == this) {
                // completeEdit runs only while this is still the current editor, but done is set
                // either way.
                diskCache.completeEdit(this, false)
            }
            done = true
        }
    }

    fun commit() {
        val diskCache = cache as DiskCache
        val cacheEntry = entry as CacheEntry
        synchronized(diskCache) {
            if (done) error("Check failed.".toString())
            if (cacheEntry.currentEditor == this) {
                diskCache.completeEdit(this, true)
            }
            done = true
        }
    }

    /**
     * detach neither locks nor checks done; if the cache cannot delete open files it marks the
     * entry zombie instead of completing the edit.
     */
    fun detach() {
        val diskCache = cache as DiskCache
        val cacheEntry = entry as CacheEntry
        if (cacheEntry.currentEditor == this) {
            if (diskCache.canDeleteOpenFiles) {
                diskCache.completeEdit(this, false)
            } else {
                cacheEntry.zombie = true
            }
        }
    }

    fun newSource(i: Int): Sink {
        val diskCache = cache as DiskCache
        val cacheEntry = entry as CacheEntry
        return synchronized(diskCache) {
            if (done) error("Check failed.".toString())
            if (cacheEntry.currentEditor == this) {
                if (!cacheEntry.readable) {
                    val written = written as BooleanArray
                    written[i] = true
                }
                val dirtyFile = cacheEntry.dirtyFiles[i]
                val source = try {
                    (diskCache.fileSystem as FileSystem).sink(dirtyFile)
                } catch (e: FileNotFoundException) {
                    // A missing dirty file yields a sink that discards writes, so the caller can
                    // still write without an exception.
                    return@synchronized DiscardingSink()
                }
                return@synchronized GuardedSink(source, IndexedCallback(4, diskCache, this))
            } else {
                // Once another editor owns the entry, writes through this editor are discarded.
                DiscardingSink()
            }
        }
    }
}
