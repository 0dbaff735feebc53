/*
 * Holds option values keyed by Option, falls back to each option's default when no value is set,
 * and feeds every entry into a MessageDigest for the disk cache key. Equality and hash depend on
 * the map alone.
 */
package app.core;

import java.security.MessageDigest;

public final class Options2 implements CacheKey {
    public final ArrayMap<Option<?>, Object> values = new CachedHashArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are digested in map index order, each through its option's own updater with the
        // key bytes and value.
        int i = 0;
        while (true) {
            ArrayMapBase b1 = this.values;
            if (i < b1.size) {
                Option option = (Option) b1.keyAt(i);
                Object valueAt = this.values.valueAt(i);
                Option.Updater updater = option.updater;
                // Key bytes are encoded once in CacheKey.CHARSET and kept on the option for later
                // digests.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
                }
                updater.update(option.keyBytes, valueAt, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public <T> T get(Option<T> option) {
        // Presence is checked apart from the value, so an option stored with a null value returns
        // null, not its default.
        Object obj = this.values.indexOfKey(option) >= 0 ? 1 : null;
        return obj != null ? (T) this.values.getOrDefault(option, null) : option.defaultValue;
    }

    public void merge(Options2 other) {
        this.values.putAll(other.values);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Options2 && this.values.equals(((Options2) obj).values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder g = StringBuilderFactory.create("Options{values=");
        g.append(this.values);
        g.append('}');
        return g.toString();
    }
}
