package app.core

/**
 * Streams are read-only here; changes go through apply, update, setLoading, setEnabled and reset.
 */
interface StateHolder {

  fun getUpdates(): StateStream<BookingState>

  fun apply(bookingState: BookingState)

  fun getState(): StateStream<DialogEvent>

  fun getEvents(): StateStream<PricePackagesLaunchTrigger>

  fun getId(): String?

  fun getLoading(): StateStream<Boolean>

  fun setLoading(loading: Boolean)

    fun setEnabled(enabled: Boolean)

    fun reset()

    fun isReady(): Boolean

  fun update(priceItem: PricePackageItem, vehicleInfo: VehicleInfo)
}
