package app.core

/**
 * Fetches the user's journeys in the background while started (RentalScheduler).
 */
interface JourneyFetchingService {
    fun start()
    fun stop()
}
