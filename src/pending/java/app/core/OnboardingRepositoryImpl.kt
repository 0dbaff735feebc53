package app.core

import com.we.weshare.onboarding.data.OnboardingApi

internal class OnboardingRepositoryImpl(
    override val networkService: BooleanStateSource,
    private val onboardingApi: OnboardingApi
) : NetworkAware, NetworkServiceProvider {

    /**
     * The API result passes through safeFirebaseCall, with VehicleData.NULL given to withDefault.
     */
    override fun getJourneyVehicleStatusFunction(): Single<VehicleHolder> {
        return safeFirebaseCall(onboardingApi.getJourneyVehicleStatusFunction())
            .withDefault(VehicleData.NULL)
    }

}
