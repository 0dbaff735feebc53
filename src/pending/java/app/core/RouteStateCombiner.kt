package app.core

internal class RouteStateCombiner(
    private val vehicleService: MapStateHolder,
    private val mapsNavigationService: LocationStore,
    private val journeyBus: ActionStateSource,
    private val chargingStationRepository: AnalyticsTracker2,
    private val getPriceEstimationRequest: PriceEstimationRepository
) {

    /**
     * Seeded flows let the combination emit before navigation data arrives; journey and price
     * flows have no seed, so nothing emits until both produce.
     */
    fun observeState(): Flow<JourneyStateEvent> {
        // Start with empty values for durations and distance
        val vehicleFlow = vehicleService.observeSelectedVehicle().startWith(MapStateHolder.MapState())
        val durationFlow = mapsNavigationService.observeDuration().startWith("")
        val distanceFlow = mapsNavigationService.observeDistance().startWith("")
        val journeyFlow = journeyBus.getStates()
        val chargingStationFlow = chargingStationRepository.observeStations().startWith(Optional())
        val priceEstimationFlow = getPriceEstimationRequest.observePriceEstimates()

        // Combine all relevant flows
        return Flow.combineLatest(
            vehicleFlow,
            durationFlow,
            distanceFlow,
            journeyFlow,
            chargingStationFlow,
            priceEstimationFlow
        ) {
            mapsState,
            duration,
            distance,
            journey,
            chargingStationOpt,
            priceEstimationOpt ->

            val priceEstimation = priceEstimationOpt.value
            val chargingStation = chargingStationOpt.value
            // The journey's own vehicle wins over the map selection.
            val vehicle = journey.vehicle ?: mapsState.selectedVehicle

            // Order matters: a charging station during a trip or stopover shows charger details
            // even when a price or vehicle exists; a price beats the trip plan.
            when {
                // If there's a charging station and we are in trip or stopover, show charger details
                chargingStation != null && journey.isInTripOrStopover() ->
                    JourneyStateEvent.ChargerDetails(chargingStation, distance)

                // If a price estimate is available and we are not in trip, show the ready state
                priceEstimation != null && !journey.isInTrip() ->
                    JourneyStateEvent.RouteReady(
                        distance,
                        duration,
                        priceEstimation.price.format()
                    )

                // If a vehicle is selected and we are not in trip, show trip plan
                vehicle != null && !journey.isInTrip() -> JourneyStateEvent.TripPlan(
                    journey,
                    vehicle,
                    distance,
                    duration
                )

                else -> JourneyStateEvent.Idle
            }
        }
    }
}
