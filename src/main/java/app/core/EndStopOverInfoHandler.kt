package app.core

/**
 * Counts the end-stopover ticks of [OpenCarViewModel.observeStopOver]: when the configured count is
 * reached while the journey is still in its stopover and the call has not failed, the vehicle is
 * taken to be asleep and the end-stopover sleeping dialog is asked for.
 */
class EndStopOverInfoHandler(
    private val viewModel: OpenCarViewModel,
    private val vehicleInfo: VehicleInfo,
) : (Any) -> Unit {
    override fun invoke(tick: Any) {
        if (tick !is Long) return
        val spy = viewModel.stopOverSpy
        spy.count++
        val journey = (viewModel.rental.value as? Rental.Reserved)?.journey ?: return
        if (!spy.hadError && spy.count == viewModel.featureConfigService.endStopOverPollCount().toLong() &&
            journey.status == Journey.JourneyStatus.IN_STOPOVER && journey.vehicle?.id == vehicleInfo.id
        ) {
            val image = ResultMapper4.rentalStateMapper.apply(journey) as? VehicleOnboardingRepository.State.Image ?: return
            viewModel.uiEvents.value = OpenCarViewModel.OpenCarState.ShowEndStopOverSleeping(image.onboardingVehicle)
        }
    }
}
