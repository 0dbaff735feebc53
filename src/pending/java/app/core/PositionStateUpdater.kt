/*
 * A callback that, for each qg3 it receives, replaces the held Offset state with the result of
 * ln0.G.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.core.ln0
import app.core.qg3

/**
 * Implement to update position state
 */
internal class PositionStateUpdater(private val positionState: MutableState<Offset>) :
    (qg3) -> Unit {
    override fun invoke(source: qg3) {
        positionState.value = ln0.G(source)
    }
}
