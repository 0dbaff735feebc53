package app.core

import com.we.weshare.onboarding.data.dto.VehicleStatusResponse
import io.reactivex.functions.Function

/**
 * Holds a NetworkServiceProvider under the onboardingRepository name; as the function of a poll it
 * asks it for the journey vehicle's status at each tick.
 */
class OnboardingRepositoryHolder(
    val onboardingRepository: NetworkServiceProvider
) : Function<Long, Single<VehicleStatusResponse>> {
    override fun apply(tick: Long): Single<VehicleStatusResponse> =
        onboardingRepository.getJourneyVehicleStatusFunction()
}
