package app.core

/** What loading the charging stations of the viewport needs: the user's location and the stations. */
class LocationViewportMapper(
    val locationSource: LocationSource,
    val chargingStationRepository: AnalyticsTracker2,
)
