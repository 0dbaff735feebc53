/*
 * Releases the held interaction when disabled; when enabled, it does nothing.
 */
package app.core

suspend fun HoverableSuspendAction(
    enabled: Boolean,
    state: StateHolder<Success2>,
    interactionSource: FocusSource
) {
    if (!enabled) {
        releaseInteraction(state, interactionSource)
    }
}
