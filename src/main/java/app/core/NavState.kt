/*
 * Closed set of three singleton states: Start, Middle and End.
 */
package app.core

internal sealed class NavState {
    object Start : NavState()
    object Middle : NavState()
    object End : NavState()
}
