/*
 * Fetches the journey vehicle status through OnboardingApi and returns the Single only after
 * passing it to safeFirebaseCall. The networkService property is exposed to satisfy
 * NetworkServiceProvider.
 */
package app.core

import com.we.weshare.onboarding.data.OnboardingApi
import com.we.weshare.onboarding.data.dto.VehicleStatusResponse

internal class OnboardingRepositoryImpl(
    override val networkService: BooleanStateSource,
    private val onboardingApi: OnboardingApi
) : NetworkAware, NetworkServiceProvider {

    /**
     * The API result passes through safeFirebaseCall.
     */
    override fun getJourneyVehicleStatusFunction(): Single<VehicleStatusResponse> {
        return safeFirebaseCall(onboardingApi.getJourneyVehicleStatusFunction())
    }

}
