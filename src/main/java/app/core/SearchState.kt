/*
 * Sealed set of three singleton search states, so when checks over them can be exhaustive.
 */
package app.core

sealed class SearchState {
    object Initial : SearchState()
    object Success : SearchState()
    object Failure : SearchState()
}
