package app.core

/**
 * Class to centralize getting [trackingService]
 */
open class TrackingHolder(protected val trackingService: TrackingService)
