/*
 * Combines a source key and a signature key into one cache key: two keys are equal only when both
 * parts are equal, and the hash and the disk cache digest are built from both parts.
 */
package app.core;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class DataCacheKey
    implements Key {
  public final Key signature;
  public final Key sourceKey;

  public final boolean equals(Object otherObj) {
                if(otherObj instanceof DataCacheKey){
                        otherObj = (DataCacheKey)otherObj;
                        if(sourceKey.equals(((DataCacheKey) (otherObj)).sourceKey) && signature.equals(((DataCacheKey) (otherObj)).signature)){
                            return true;
                        }
                    }return false;
    }

    /**
     * Hash is the source hash times 31 plus the signature hash; e.g. source 2 and signature 5 give
     * 2 * 31 + 5 = 67. Overflow just wraps.
     */
    public final int hashCode() {
                return signature.hashCode() + sourceKey.hashCode() * 31;
    }

    public String toString() {
                return (new StringBuilder("DataCacheKey{sourceKey=")).append(sourceKey).append(", signature=").append(signature).append('}').toString();
    }

    /**
     * Source first, then signature: swapping the order would generally give a different digest and
     * so miss existing disk entries.
     */
    public final void updateDiskCacheKey(MessageDigest messagedigest) {
                sourceKey.updateDiskCacheKey(messagedigest);
                signature.updateDiskCacheKey(messagedigest);
    }

    public DataCacheKey(Key cachekey, Key cachekey1) {
        sourceKey = cachekey;
        signature = cachekey1;
    }
}
