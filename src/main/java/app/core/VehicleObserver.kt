package app.core

import io.reactivex.Observable

/**
 * The rental info sheet's ride status: the vehicle selected on the map while no journey runs,
 * else the journey's vehicle as reserved, in a trip or in a stopover (the journey bus). As the
 * app's [PaymentProcessor] it gives a vehicle's price as the sheet shows it.
 */
class VehicleObserver(
    private val vehicles: MapStateHolder,
    private val journeyBus: ActionStateSource,
) : PaymentProcessor {
    operator fun invoke(): Observable<RideStatus> =
        Observable.combineLatest(
            journeyBus.journeyObservable().startWith(Journey()),
            vehicles.selectedVehicle,
        ) { journey, selected -> status(journey, selected.vehicle) }
            .distinctUntilChanged()

    private fun status(journey: Journey, selected: VehicleInfo?): RideStatus {
        val vehicle = journey.vehicle
        return when {
            journey.isIdle() || vehicle == null ->
                if (selected == null) RideStatus.Idle else selectedStatus(selected)
            journey.isBookPending() -> RideStatus.Reserved(
                vehicle.vehiclePlate, journey.reservationExpiryDate.orEmpty(), journey.reservationStartTime.orEmpty(),
                vehicle.isCharging == true, vehicle.updatedAt,
            )
            journey.isInTrip() -> RideStatus.InRide(
                journey.currentTripStartingTime.orEmpty(), vehicle.isCharging == true, vehicle.vehiclePlate,
                price(vehicle), vehicle.autonomy, vehicle.autonomyLevel,
            )
            else -> RideStatus.InStopOver(
                vehicle.vehiclePlate, journey.currentTripStartingTime.orEmpty(), vehicle.isCharging == true,
                vehicle.updatedAt, vehicle.autonomy, vehicle.autonomyLevel, price(vehicle),
            )
        }
    }

    private fun selectedStatus(vehicle: VehicleInfo) = RideStatus.Selected(
        vehicleId = vehicle.id,
        batteryInfo = RideStatus.Selected.BatteryInfo(vehicle.autonomy, vehicle.autonomyLevel),
        modelName = vehicle.modelName,
        plate = vehicle.vehiclePlate,
        imageBasePath = vehicle.iconBaseUrl,
        price = price(vehicle),
        vehicleLocation = vehicle.location,
        isNearest = false,
        pricingSetId = vehicle.pricingModelId,
    )

    override fun processPayment(vehicle: VehicleInfo): Observable<Price.Priced> = Observable.just(price(vehicle))

    /** The vehicle's standard prices; a missing day cap is none (0). */
    private fun price(vehicle: VehicleInfo): Price.Priced = vehicle.price.standard.let {
        Price.Priced(
            perDay = it.perDay ?: 0.0, perMinute = it.perMinute, stopOverPrice = it.perMinuteStopOver,
            basicFee = it.basicFee, currency = it.currency, includedMileage = 0, perExtraMile = 0.0, isPremium = false,
        )
    }
}
