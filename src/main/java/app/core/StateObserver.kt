package app.core

class StateObserver(
    private val viewModel: RentalActionViewModel
) : Function1<VehicleOnboardingRepository.State, Unit> {

    override fun invoke(state: VehicleOnboardingRepository.State) {
        // Only Image states give the sheet its vehicle image, but every state, Initial included,
        // is then posted to eventStore.
        when (state) {
            is VehicleOnboardingRepository.State.Image -> viewModel.bottomSheetRouter = OnboardingVehicleViewModel(state.onboardingVehicle)
            else -> Unit
        }

        viewModel.eventStore.value = state
    }
}
