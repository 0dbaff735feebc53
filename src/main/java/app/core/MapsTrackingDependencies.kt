/*
 * Bundles an analytics tracker, a location store and a location source into one holder exposed as
 * read-only properties.
 */
package app.core

class MapsTrackingDependencies(
    userStatusAwareTracker: AnalyticsTracker,
    mapsNavigationService: LocationStore,
    locationService: LocationSource,
) {
    val userStatusTracker = userStatusAwareTracker
    val mapsNavigationService = mapsNavigationService
    val locationService = locationService
}
