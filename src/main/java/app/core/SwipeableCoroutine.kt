@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.core

import androidx.compose.material.SwipeableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts a fling of the swipeable state with the given velocity in a new coroutine.
internal fun <T> swipeableCoroutine(state: SwipeableState<T>): suspend CoroutineScope.(Float) -> Unit = { velocity ->
    launch { state.performFling(velocity) }
}
