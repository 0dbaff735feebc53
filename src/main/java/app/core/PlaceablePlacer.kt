/*
 * Places the wrapped placeable at the scope's origin, mirrored under right-to-left layout.
 */
package app.core

import androidx.compose.ui.layout.Placeable

private class PlaceablePlacer(private val placeable: Placeable): Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
    with(scope) {
      placeable.placeRelative(0, 0)
    }
  }
}
