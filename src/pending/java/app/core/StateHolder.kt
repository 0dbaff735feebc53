package app.core

/**
 * Streams are read-only here; changes go through apply, update, setLoading, setEnabled and reset.
 */
interface StateHolder {

  val updates: StateStream<BookingState>

  fun apply(bookingState: BookingState)

  val state: StateStream<PricePackagesState>

  val events: StateStream<PricePackagesLaunchTrigger>

  val id: String

  val loading: StateStream<Boolean>

  fun setLoading(loading: Boolean)

    fun setEnabled(enabled: Boolean)

    fun reset()

    fun isReady(): Boolean

  fun update(priceItem: PricePackageItem, vehicleInfo: VehicleInfo)
}
