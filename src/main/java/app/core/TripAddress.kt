package app.core

/**
 * The vehicle of a past trip: its licence plate and model name.
 */
data class TripAddress(
    val licensePlate: String,
    val name: String,
)
