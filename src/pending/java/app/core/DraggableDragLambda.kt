package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * Drag callback that does nothing.
 */
val DraggableDragLambda: suspend CoroutineScope.(PointerOffset) -> Unit = {}
