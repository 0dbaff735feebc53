package app.core

/** Hands the registration step the user continues with to the reserve screen as its event. */
class RegistrationFailureHandler(private val viewModel: ReserveCarViewModel) : (NavigationState) -> Unit {
    override fun invoke(step: NavigationState) {
        viewModel.events.post(ReserveCarViewModel.ReserveEvent.ContinueRegistration(step))
    }
}
