/*
 * Callback that posts the tag-unresponsive event to the rental info view model when passed true,
 * and does nothing when passed false.
 */
package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

class RentalInfoAction(private val viewModel: RentalInfoViewModel) : (Boolean) -> Unit {
    override fun invoke(showTutorial: Boolean) {
        if (showTutorial) {
            viewModel.events.postEvent(
                RentalInfoViewModel.RentalInfoEvent.ShowTagUnresponsive
            )
        }
    }
}
