/*
 * A disposable effect result that sets the listener's data to null when the effect is disposed.
 */
package app.core

import androidx.compose.runtime.DisposableEffectResult

class ListenerDisposable2(
    private val listener: CornerQuad,
) : DisposableEffectResult {
    override fun dispose() {
        listener.data = null
    }
}
