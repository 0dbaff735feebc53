/*
 * Closed set of update states: idle, stopped, or an update from one Int to another.
 */
package app.core

sealed class UpdateState {
    object IdleState : UpdateState()
    data class Update(val from: Int, val to: Int) : UpdateState()
    object StoppedState : UpdateState()
}
