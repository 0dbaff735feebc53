package app;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps values that are too large or not parcelable for a fragment's arguments: the arguments
 * carry the long key that encode returns, the fragment reads the value from entries under it.
 */
public class BundleEncoder {

    private static final AtomicLong NEXT_KEY = new AtomicLong(1);

    public final Map<Long, Object> entries;
    /** Set once the fragment saved its state: its entry stays for the recreated fragment. */
    public boolean keepOnSave;

    public BundleEncoder(int initialCapacity) {
        this.entries = new HashMap<>(initialCapacity);
    }

    public long encode(Object value) {
        long key = NEXT_KEY.getAndIncrement();
        entries.put(key, value);
        return key;
    }
}
