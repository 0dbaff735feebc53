/*
 * A Callback that can also be dismissed through dismiss().
 */
package app.core

interface DismissibleCallback : Callback {
    fun dismiss()
}
