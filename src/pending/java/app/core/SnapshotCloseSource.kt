package app.core

import java.io.IOException

/**
 * Source over a cache entry that lowers the entry's open-source count once when closed.
 */
class SnapshotCloseSource(
    private val entry: LruDiskCache.CacheEntry,
    private val source: ByteSource,
    delegate: ByteSource
) :
    ForwardingStream(delegate) {
    /**
     * Keeps repeated close calls from lowering the count more than once.
     */
    private var closed = false

    @Throws(IOException::class)
    override fun close() {
        // The delegate is closed on every call, before the count is touched.
        super.close()
        if (!closed) {
            closed = true
            // Count and pending-removal flag are read and changed under the cache lock.
            synchronized(entry.cache) {
                val current = entry
                --current.openSourceCount
                // An entry waiting for removal is removed when its last open source closes.
                if (current.openSourceCount == 0 && current.pendingRemoval) {
                    current.cache.removeEntry(current)
                }
            }
        }
    }
}
