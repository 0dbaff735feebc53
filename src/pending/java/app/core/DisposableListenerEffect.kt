/*
 * When a Compose disposable effect starts, adds the callback as a listener on the host's focus
 * owner and returns a ListenerDisposable built from the same host and callback, which Compose
 * disposes when the effect leaves.
 */
package app.core

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class DisposableListenerEffect(
    private val host: FocusCallback,
    private val callback: FocusListener
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The cast throws ClassCastException for any FocusCallback that is not a
        // FocusCallbackImpl.
        val focusCallbackImpl = host as FocusCallbackImpl
        focusCallbackImpl.focusOwner.addListener(
            listener = callback
        )
        return ListenerDisposable(
            host = host,
            callback = callback
        )
    }
}
