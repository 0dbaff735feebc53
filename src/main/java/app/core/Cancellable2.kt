/*
 * Declares a single cancel operation for work that can be stopped.
 */
package app.core

interface Cancellable2 {
    fun cancel()
}
