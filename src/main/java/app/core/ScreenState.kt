/*
 * Three stateless screen states: idle, loading and error.
 */
package app.core

sealed class ScreenState {
    object IdleState : ScreenState()
    object LoadingState : ScreenState()
    object ErrorState : ScreenState()
}
