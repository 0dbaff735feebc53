/*
 * When the vehicle connecting dialog is dismissed, saves the selected city through the fragment's
 * rental view model.
 */
package app.core

import com.we.weshare.rental.bottomsheet.action.RentalActionFragment
import com.we.weshare.rental.bottomsheet.action.carsleeping.VehicleConnectingDialog

class VehicleConnectingCallback(private val fragment: RentalActionFragment) : VehicleConnectingDialog.Listener {
    override fun onConnectionDismissed() {
        fragment.rentalViewModel().saveSelectedCity()
    }
}
