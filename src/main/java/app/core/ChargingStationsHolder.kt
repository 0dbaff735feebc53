/*
 * Holds an AnalyticsTracker2 instance under the property name chargingStationRepository.
 */
package app.core

class ChargingStationsHolder(
    val chargingStationRepository: AnalyticsTracker2
)
