package app.core

import io.reactivex.functions.Function

/**
 * Whether the vehicle onboarding is due for a trip start in [OnboardingVehicle]'s model
 * ([RecentVehicleCheck]); each answer records the trip of that model (ResultMapper3 case 1).
 */
class GetOnboardingStatus(
    onboardingService: RentalStateStore,
    clock: DateTimeProvider,
) {
    @JvmField
    val onboardingContext = OnboardingContext(onboardingService, clock)

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(onboardingVehicle: OnboardingVehicle): Single<OnboardingStatus> =
        Single.fromCallable(RecentVehicleCheck(onboardingContext, onboardingVehicle.vehicleModel))
            .flatMap(ResultMapper3(this, onboardingVehicle, 1) as Function<Boolean, Single<OnboardingStatus>>)
}
