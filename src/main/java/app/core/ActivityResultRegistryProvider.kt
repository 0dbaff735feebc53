/*
 * Supplies no activity result registry: every call returns null.
 */
package app.core

import androidx.activity.result.ActivityResultRegistry

class ActivityResultRegistryProvider : ActivityResultRegistryProviderBase {
    override fun activityResultRegistry(): ActivityResultRegistry? = null
}
