/*
 * Glide cache key that pairs a wrapped Key with an int, so the same source under a different
 * number gives a distinct cache entry. equals, hashCode and the disk digest all use both parts.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntSignature implements Key {
    public final int signature;
    public final Key key;

    public IntSignature(int n, Key key) {
        this.signature = n;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // Appends the int as four big-endian bytes after the wrapped key's bytes, so 1 adds 00 00
        // 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.signature).array());
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof IntSignature) {
            IntSignature intSignature = (IntSignature)object;
            return this.signature == intSignature.signature && this.key.equals(intSignature.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.key, this.signature);
    }
}
