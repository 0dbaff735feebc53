/*
 * Holds a packed size in Compose mutable state, so readers recompose when it changes.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ConnectionStateHolder(animator: DeferredAnimator<AnimatedValue>) : ConnectionState {
    val state: MutableState<PackedIntSize> = mutableStateOf(PackedIntSize(0L))
}
