/*
 * Holds the given map state provider and exposes it as mapLayout.
 */
package app.core

class MapLayoutHolder(
  getMapLayout: VehicleMapStateProvider
) {

  val mapLayout = getMapLayout
}
