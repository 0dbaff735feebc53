/*
 * Modifier element notified through onTimeout with a Long argument.
 */
package app.core

import androidx.compose.ui.Modifier

interface TimeoutListener : Modifier.Element {

    fun onTimeout(timeZone: Long)
}
