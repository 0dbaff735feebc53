package app.core

/**
 * Holds a MapStateHolder under the name vehicleService; it adds no behaviour.
 */
class VehicleServiceHolder(val vehicleService: MapStateHolder)
