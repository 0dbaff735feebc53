/*
 * Abstract cache entry exposing its key, backing file and metadata.
 */
package app.core;

import java.io.File;

public abstract class CacheItem {
    public abstract CacheMetadata getMetadata();

    public abstract File getFile();

    public abstract String getKey();
}
