package app.core

import androidx.activity.result.ActivityResultRegistry

/** Gives screens the registry their result launchers register with; null: the activity's own. */
interface ActivityResultRegistryProviderBase {
    fun activityResultRegistry(): ActivityResultRegistry?
}
