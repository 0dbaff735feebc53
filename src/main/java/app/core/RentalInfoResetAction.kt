package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

/** The reservation ran out: the sheet shows no rental. */
class RentalInfoResetAction(private val viewModel: RentalInfoViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.vehicleState.value = RentalState.Idle
    }
}
