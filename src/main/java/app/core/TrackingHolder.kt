package app.core

import org.koin.core.context.GlobalContext

/**
 * Class to centralize getting [trackingService]; built without one (as a broadcast receiver is),
 * it takes the app's TrackingService from Koin.
 */
open class TrackingHolder(val trackingService: TrackingService = GlobalContext.get().koin.get())
