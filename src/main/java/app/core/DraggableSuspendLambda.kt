package app.core

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

// Suspend callback that ignores the offset and does nothing.
internal val DraggableSuspendLambda: suspend CoroutineScope.(Offset) -> Unit = {}
