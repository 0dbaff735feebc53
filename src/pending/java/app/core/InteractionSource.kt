package app.core

import kotlinx.coroutines.flow.Flow
import app.core.i63

interface InteractionSource {
    
    /**
     * Stream of interactions that collectors such as PressedStateCoroutine read to derive their
     * state.
     */
    val Interaction: Flow<i63>
}
