/*
 * Holds one app-wide KeyEventSource, taken from KeyEventSourceDefaults.instance when the object is
 * first accessed.
 */
package app.core

object SharedHolder {
    val sharedInstance: KeyEventSource = KeyEventSourceDefaults.instance
}
