/*
 * Screen states: idle, loading, or an error carrying its Throwable.
 */
package app.core

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    data class ShowError(val error: Throwable) : UiState()
}
