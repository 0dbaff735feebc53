/*
 * Receives route loading events: a start signal and the loaded routes.
 */
package app.core

interface RouteListener {
  fun onStarted()
  fun onRoutesLoaded(results: List<RouteInfo>)
}
