/*
 * Defines a drag callback that ignores the pointer offset and does nothing.
 */
package app.core

import androidx.compose.ui.geometry.Offset as PointerOffset
import kotlinx.coroutines.CoroutineScope

val DraggableDragLambda: suspend CoroutineScope.(PointerOffset) -> Unit = {}
