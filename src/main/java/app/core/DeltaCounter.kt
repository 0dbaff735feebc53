/*
 * Holds a mutable integer count that starts at zero by default.
 */
package app.core

data class DeltaCounter(var count: Int = 0)
