/*
 * Closed set of five navigation states, each a singleton object, so a when over them can be
 * exhaustive.
 */
package app.core

sealed class NavigationState {
    object NavigationBack : NavigationState()
    object NavigationClose : NavigationState()
    object NavigationOpen : NavigationState()
    object NavigationDone : NavigationState()
    object NavigationIdle : NavigationState()
}
