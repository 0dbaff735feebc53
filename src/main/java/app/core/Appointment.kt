/*
 * Models an appointment as one of two variants that share an id, date, times, addresses, duration
 * and vehicle. The personal variant adds a price and a fee, and the business variant adds a
 * business name.
 */
package app.core

/**
 * Sealed, so a when over it is exhaustive with exactly Personal and Business.
 */
sealed class Appointment {
    abstract val id: String

    data class Personal(
        override val id: String,
        val startDate: String,
        val startTime: String,
        val endTime: String,
        val startAddress: String,
        val endAddress: String,
        val duration: TextResource,
        val vehicleModel: String,
        val vehiclePlate: String,
        val price: String,
        val additionalFee: TextResource,
    ) : Appointment()

    data class Business(
        override val id: String,
        val startDate: String,
        val startTime: String,
        val endTime: String,
        val startAddress: String,
        val endAddress: String,
        val duration: TextResource,
        val vehicleModel: String,
        val vehiclePlate: String,
        val businessName: TextResource,
    ) : Appointment()
}
