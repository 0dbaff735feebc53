/*
 * Keeps a bounded pool of reusable byte arrays in two lists that hold the same arrays: one in
 * insertion order for eviction and one sorted by length for lookup. get takes the smallest fitting
 * array out of both lists. put adds an array to both lists, then drops the oldest arrays until the
 * summed length fits sizeLimit. currentSize counts only arrays held in the pool.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ByteArrayPool {
    /**
     * Plain subtraction cannot overflow here because array lengths are never negative.
     */
    public static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] first, byte[] second) {
            return first.length - second.length;
        }
    };
    public final List<byte[]> buffersByAge = new ArrayList<>();
    public final List<byte[]> buffersBySize = new ArrayList<>(64);
    public int currentSize = 0;
    public final int sizeLimit;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Returns the smallest pooled array at least len long, which may be longer than asked. Otherwise
     * it allocates a new one that is not counted until put.
     */
    public synchronized byte[] get(int len) {
        for (int i = 0; i < this.buffersBySize.size(); i++) {
            byte[] buf = this.buffersBySize.get(i);
            if (buf.length >= len) {
                this.currentSize -= buf.length;
                this.buffersBySize.remove(i);
                // List.remove(Object) uses equals, which for arrays is identity, so only this
                // exact array leaves the age list.
                this.buffersByAge.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public void put(byte[] buffer) {
        synchronized (this) {
            // Null arrays and arrays longer than the whole limit are ignored, so no single array
            // can fill the pool past its limit.
            if (buffer != null && buffer.length <= this.sizeLimit) {
                this.buffersByAge.add(buffer);
                int binarySearch = Collections.binarySearch(this.buffersBySize, buffer, BY_SIZE);
                // A miss returns minus the insertion point minus one, which is turned back into
                // the insertion point, so the size list stays sorted ascending.
                int index = binarySearch < 0 ? -binarySearch - 1 : binarySearch;
                this.buffersBySize.add(index, buffer);
                this.currentSize += buffer.length;
                synchronized (this) {
                    // evict the oldest buffers until the pool fits its limit again
                    while (this.currentSize > this.sizeLimit) {
                        // Example: with a limit of 100 and a 60-byte array pooled, putting a
                        // 50-byte array gives 110, so the older 60-byte array is evicted and 50
                        // remains.
                        byte[] oldest = this.buffersByAge.remove(0);
                        this.buffersBySize.remove(oldest);
                        this.currentSize -= oldest.length;
                    }
                }
            }
        }
    }
}
