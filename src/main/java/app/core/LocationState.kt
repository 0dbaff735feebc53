/*
 * Wraps a LocationSource and defines (-1.0, -1.0) as the unknown-location marker.
 */
package app.core

class LocationState (val locationService : LocationSource) {

  companion object {
    val UNKNOWN_LOCATION = WeLocation(-1.0, -1.0)
  }
}
