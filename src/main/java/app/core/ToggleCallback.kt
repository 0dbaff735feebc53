/*
 * Queries whether an option is enabled, and sets an enabled flag.
 */
package app.core

interface ToggleCallback {
    fun isEnabled(option: Int): Boolean
    fun setEnabled(enabled: Boolean)
}
