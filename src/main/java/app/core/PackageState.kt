package app.core

/** The price package of the rental: none chosen, or a booking (per minute or a package). */
sealed class PackageState {
    data class NoPackage(val pending: Boolean = false) : PackageState()

    data class Booked(val booking: BookingState, val reserving: Boolean) : PackageState()

    companion object {
        /** The price packages service's booking: the initial one is no package yet. */
        fun of(booking: BookingState): PackageState =
            if (booking is BookingState.Initial) NoPackage() else Booked(booking, reserving = true)
    }
}

/** The name the sheet's states give [PackageState]. */
typealias PricingPackage = PackageState

object PackageUtils {
    fun isNoPackage(state: PackageState): Boolean = state is PackageState.NoPackage
}
