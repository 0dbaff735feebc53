package app.core

import app.core.ez6

/**
 * Logs each button state and forwards it to the view model.
 */
class ButtonStateObserver(
    val viewModel: ReserveCarViewModel,
) : (RentalEligibility) -> Unit {

    override fun invoke(buttonState: RentalEligibility) {
        // The state goes in as a format argument.
        ez6.a.a("ButtonState %s", buttonState)
        viewModel.buttonStateData.m(buttonState)
    }
}
