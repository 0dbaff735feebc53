/*
 * Models a booking as not yet started, billed by the minute with a confirmed flag that defaults to
 * false, or tied to a chosen price package.
 */
package app.core

sealed class BookingState {
    object Initial : BookingState()

    data class Minutes(
        val confirmed: Boolean = false,
    ) : BookingState()

    data class Package(
        val pricePackageItem: PricePackageItem,
    ) : BookingState()
}
