/*
 * Contract for stopping a component, reporting whether it runs, and notifying listeners of
 * changes.
 */
package app.core

interface Shutdowncontroller {
    fun shutdown()
    val isRunning: Boolean
    interface ShutdownListener {
        fun onStateChanged(isRunning: Boolean)
    }
}
