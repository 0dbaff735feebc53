/*
 * Handles a Compose key event: it calls onEnter and reports the event as consumed when an
 * Enter-like key arrives.
 */
package app.core

import android.view.KeyEvent

class KeyHandler (
    val enabled: Boolean,
    val onEnter: () -> Unit,
) : (ComposeKeyEvent) -> Boolean {
    /**
     * When enabled is false, the handler always returns false, so every event passes on.
     */
    override fun invoke(it: ComposeKeyEvent): Boolean {
        val keyEvent = it.nativeKeyEvent  // KeyEvent
        var consumed = false
        if (enabled) {
            val defaultValue = KeyDefaults.value
            val eventType = KeyEvents.type(keyEvent)
            // The key code is stored in the upper 32 bits of the packed key value
            val eventKey = KeyEvents.key(keyEvent) shr 32
            consumed = when {
                // The event is consumed only when the type matches 1 and the key is DPAD center,
                // Enter or numpad Enter. Any other combination returns false.
                KeyEventTypes.matches(eventType, 1) && (eventKey.toInt() == KeyEvent.KEYCODE_DPAD_CENTER ||
                        eventKey.toInt() == KeyEvent.KEYCODE_ENTER ||
                        eventKey.toInt() == KeyEvent.KEYCODE_NUMPAD_ENTER) -> {
                    onEnter.invoke()
                    true
                }
                else -> false
            }
        }
        return consumed
    }
}
