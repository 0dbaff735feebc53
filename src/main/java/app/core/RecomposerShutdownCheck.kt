/*
 * True only when the given recomposer state is ShutDown.
 */
package app.core

import androidx.compose.runtime.Recomposer

internal fun RecomposerShutdownCheck(it: Recomposer.State) = it == Recomposer.State.ShutDown
