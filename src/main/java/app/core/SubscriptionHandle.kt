/*
 * Disposal handle that cancels an unfinished press when its effect leaves composition.
 */
package app.core

import androidx.compose.foundation.interaction.MutableInteractionSource as FocusSource
import androidx.compose.foundation.interaction.PressInteraction.Cancel as PressCancel
import androidx.compose.foundation.interaction.PressInteraction.Press as PressStart
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class SubscriptionHandle(
    private val pendingValue: MutableState<PressStart?>,
    private val listener: FocusSource,
) : DisposableEffectResult {
    override fun dispose() {
        // With no pending press there is nothing to cancel; otherwise a Cancel for that press is
        // emitted and the slot cleared, so a second dispose emits nothing.
        val value = pendingValue.value ?: return
        val cancel = PressCancel(value)
        listener.tryEmit(cancel)
        pendingValue.value = null
    }
}
