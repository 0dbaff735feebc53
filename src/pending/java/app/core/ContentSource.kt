/*
 * A StateRegistry.Lifecycle that also exposes its current CornerValue through getCurrentState.
 */
package app.core

internal interface ContentSource : StateRegistry.Lifecycle {
    fun getCurrentState(): CornerValue
}
