/*
 * Modifier element that also exposes applyTo, taking a qf1 receiver and a value.
 */
package app.core

import androidx.compose.ui.Modifier
import app.core.qf1

internal interface ModifierElement : Modifier.Element {
    fun applyTo(receiver: qf1, value: Any?): Any?
}
