/*
 * Lists the places a loaded item can come from: local, remote, two disk caches, or memory.
 */
package app.core;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
