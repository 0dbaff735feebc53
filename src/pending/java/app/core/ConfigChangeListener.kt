/*
 * Keeps a resource cache in step with configuration changes and memory pressure. On a change it
 * diffs against the last seen configuration, evicts entries that were collected or are affected,
 * and then records the new configuration. Low memory and every trim level clear the whole cache.
 */
package app.core

import android.content.ComponentCallbacks2
import android.content.res.Configuration

internal class ConfigChangeListener(val lastConfig: RefValue<Configuration?>, val resourceCache: ResourceCache) : ComponentCallbacks2 {
    override fun onConfigurationChanged(configuration: Configuration) {
        val res: Configuration? = lastConfig.value
        // With no previous configuration the mask is -1, so every change bit is set.
        val change: Int = if ((res == null)) -1 else res.updateFrom(configuration)
        // Drop cached entries that were collected or depend on the changed configuration
        val iterator = resourceCache.entries.entries.iterator()
        while (iterator.hasNext()) {
            // An entry whose reference has been cleared reads as null and is removed.
            val entry: CacheEntry? = iterator.next().value.get()
            var remove: Boolean = true
            if ((entry != null)) {
                if (!Configuration.needNewResources(change, entry.configChanges)) {
                    remove = false
                }
            }
            if (remove) {
                iterator.remove()
            }
        }
        lastConfig.value = configuration
    }

    override fun onLowMemory() {
        resourceCache.entries.clear()
    }

    override fun onTrimMemory(level: Int) {
        resourceCache.entries.clear()
    }
}
