/*
 * Saved-state ViewModel factory tied to an activity. It seeds the SavedStateHandle from the
 * activity's intent extras and returns a new ActivityViewModel with fresh LogTags for every
 * request.
 */
package app.core

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

internal class ActivityViewModelFactory(activity: ComponentActivity) :
    AbstractSavedStateViewModelFactory(activity, activity.intent.extras) {

    /**
     * Key and requested class are ignored, and the result is cast to T.
     */
    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = ActivityViewModel(handle, LogTags()) as T
}
