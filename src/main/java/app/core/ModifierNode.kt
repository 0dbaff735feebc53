/*
 * Holds a modifier together with its layout coordinates and an arbitrary payload.
 */
package app.core

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates

class ModifierNode(
    val modifier: Modifier,
    val coordinates: Coordinates,
    val payload: Any?
)
