/*
 * Adapts a Pair whose first element is a RideStatus into a call to observePackages. The second
 * element is ignored.
 */
package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

class RentalInfoUpdateHandler(private val model: RentalInfoViewModel) : Function1<Pair<*, *>, Unit> {
  override fun invoke(rentalStateAndPackages: Pair<*, *>) {
    // If the first element is null or is not a RideStatus, this cast throws.
    val rideStatus = rentalStateAndPackages.first as RideStatus
    model.observePackages(rideStatus)
  }
}
