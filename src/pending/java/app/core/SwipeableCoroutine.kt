package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts a fling of the swipeable state with the given velocity in a new coroutine.
internal fun <T> swipeableCoroutine(state: SwipeableState<T>): suspend CoroutineScope.(Float) -> Unit = { velocity ->
    launch { state.performFling(velocity) }
}
