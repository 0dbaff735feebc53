package app.core;

import java.util.concurrent.Callable;

import org.joda.time.Duration;

public final class RecentVehicleCheck implements Callable {
    public final OnboardingDependencies repository;
    public final CarModel vehicleModel;

    public RecentVehicleCheck(OnboardingDependencies onboardingDependencies, CarModel carModel) {
        this.repository = onboardingDependencies;
        this.vehicleModel = carModel;
    }

    @Override
    public final Object call() {
        OnboardingDependencies repository = this.repository;
        CarModel vehicleModel = this.vehicleModel;
        Intrinsics.checkNotNull(repository, "");
        Intrinsics.checkNotNull(vehicleModel, "$vehicleModel");
        Boolean valueOf;
        if (repository.onboardingService.isSuppressed(vehicleModel)) {
            valueOf = Boolean.FALSE;
        } else {
            long count = repository.onboardingService.getCount(vehicleModel);
            boolean z = true;
            if (count >= 3 || (count != 0 && new Duration(repository.onboardingService.getLastTimestamp(vehicleModel), repository.clock.now()).getMillis() <= 604800000)) {
                z = false;
            }
            valueOf = Boolean.valueOf(z);
        }
        return valueOf;
    }
}
