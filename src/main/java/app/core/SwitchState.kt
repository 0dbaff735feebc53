/*
 * Checked and enabled flags of a switch, compared by value.
 */
package app.core

data class SwitchState(
    val isChecked: Boolean,
    val isEnabled: Boolean,
)
