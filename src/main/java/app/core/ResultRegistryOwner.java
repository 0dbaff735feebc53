/*
 * Exposes one getter for an ActivityResultRegistry to code that only needs the registry.
 */
package app.core;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Provides an {@link ActivityResultRegistry}.
 */
public interface ResultRegistryOwner {

    ActivityResultRegistry getActivityResultRegistry();
}
