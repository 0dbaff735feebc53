/*
 * Sealed UI state whose ShowSuccess case carries whether a free month applies.
 */
package app.core

sealed class UiState2 {
    data class ShowSuccess(val hasFreeMonth: Boolean) : UiState2()
}
