/*
 * Plain holder bundling a rental API wrapper, journey bus, index and preference store.
 */
package app.core

class RentalJourneyParams(
    val rentalApiWrapper: RentalApiWrapper,
    val journeyBus: ActionStateSource,
    val index: Int,
    val formatter: PreferenceStore2
)
