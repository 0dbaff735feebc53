/*
 * Builds a composable modifier that records a layout position into remembered state and runs a
 * keyed effect that calls updateMagnifier with the view, density, config and that state. The
 * offset functions and the default offset are wrapped with rememberUpdatedState, so the running
 * effect reads their latest values without being restarted. A replay-one shared flow is handed
 * both to the effect and to UpdateNotifier, which is attached through withOnPlace.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AnimatedOffsetModifier(
    val startOffset: (Density) -> Offset,
    val endOffset: (Density) -> Offset,
    val defaultOffset: Float,
    val reduceMotion: MagnifierFactory,
    private val config: MagnifierConfig
) {
    @Composable
    fun Modifier.modifierComposed(): Modifier {
        val view = LocalView.current
        val density = LocalDensity.current

        val sourceCenter = remember { mutableStateOf(Offset.Unspecified) }
        // This is zero when reduceMotion.updatesZoom() returns true and defaultOffset otherwise.
        // Because it is an effect key, switching between the two restarts the effect.
        val effectiveZoom = if (reduceMotion.updatesZoom()) 0f else defaultOffset
        val calculateMagnifierOffset = rememberUpdatedState(startOffset)
        val calculateZeroOffset = rememberUpdatedState(endOffset)
        val currentPosition = rememberUpdatedState(defaultOffset)

        // One replay slot with DROP_OLDEST means emits never suspend, and a collector that
        // subscribes late still gets the newest signal.
        val sizeChannel = remember {
            MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        }

        LaunchedEffect(
            view, density, effectiveZoom,
            config, config == MagnifierConfig.Default
        ) {
            updateMagnifier(
                reduceMotion = reduceMotion,
                config = config,
                view = view,
                density = density,
                defaultOffset = defaultOffset,
                _sizeFlow = sizeChannel,
                sourceCenter = calculateMagnifierOffset,
                currentPosition = sourceCenter,
                magnifierCenter = calculateZeroOffset,
                zoom = currentPosition,
            )
        }

        // PositionStateUpdater gets the same sourceCenter state that the effect receives as
        // currentPosition.
        return this.onGloballyPositioned(PositionStateUpdater(sourceCenter)).withOnPlace(
            UpdateNotifier(sizeChannel)
        )
    }

    companion object {
        @Suppress("unused")
        private fun unpackOffset(v: MutableState<Offset>): Offset = v.value
    }
}
