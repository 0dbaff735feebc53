package app.core

import com.we.weshare.onboarding.data.OnboardingApi

internal class OnboardingRepositoryImpl(
    override val networkService: BooleanStateSource,
    private val onboardingApi: OnboardingApi
) : NetworkAware, NetworkServiceProvider {

    /**
     * The API result passes through handleSingle, with VehicleData.NULL given to withDefault.
     */
    override fun getJourneyVehicleStatusFunction(): Single<VehicleHolder> {
        return handleSingle(onboardingApi.getJourneyVehicleStatusFunction())
            .withDefault(VehicleData.NULL)
    }

}
