/*
 * Mirrors a LiveData into a Compose MutableState through an observer bound to the lifecycle owner,
 * for as long as the effect stays in the composition.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

@Composable
fun <T> LiveDataDisposableEffect(
    data: LiveData<T>,
    lifecycleOwner: LifecycleOwner,
    state: MutableState<T>
) {
    // A change to data or lifecycleOwner restarts the effect; the ObserverRemoval it returns is
    // the effect's dispose result, run on leave or restart.
    DisposableEffect(data, lifecycleOwner) {
        val observer = ObserverDispatcher2<T>(state)

        data.observe(lifecycleOwner, observer)

        ObserverRemoval(data, observer)
    }
}
