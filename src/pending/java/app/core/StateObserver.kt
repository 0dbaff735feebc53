package app.core

class StateObserver(
    private val viewModel: RentalActionViewModel
) : OneArgFunction<VehicleOnboardingRepository.State, Unit> {

    override fun invoke(state: VehicleOnboardingRepository.State) {
        // Only Image states open the bottom sheet, but every state, Initial included, is then
        // posted to eventStore.
        when (state) {
            is VehicleOnboardingRepository.State.Image -> viewModel.bottomSheetRouter.show(state.onboardingVehicle)
        }

        viewModel.eventStore.post(state)
    }
}
