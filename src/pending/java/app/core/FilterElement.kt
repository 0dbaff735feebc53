/*
 * Modifier element carrying two InputEvent predicates and an InputNode owner, which stays null
 * until it is assigned.
 */
package app.core

import androidx.compose.ui.Modifier

class FilterElement(
    val primaryFilter: (InputEvent) -> Boolean,
    val secondaryFilter: (InputEvent) -> Boolean
) : Modifier.Element {
    var layoutOwner: InputNode? = null
}
