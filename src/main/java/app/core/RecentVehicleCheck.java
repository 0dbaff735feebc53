/*
 * Decides, as a Callable that can run off the caller's thread, whether the onboarding service's
 * record for a car model yields true. It returns false once the record is expired. Otherwise it
 * returns true unless the elapsed count has reached three, or a nonzero count was stamped within
 * the last 604800000 ms, which is seven days.
 */
package app.core;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Duration;

public final class RecentVehicleCheck implements Callable<Boolean> {
    public final OnboardingContext repository;
    public final CarModel vehicleModel;

    public RecentVehicleCheck(OnboardingContext onboardingDependencies, CarModel carModel) {
        this.repository = onboardingDependencies;
        this.vehicleModel = carModel;
    }

    @Override
    public final Boolean call() {
        OnboardingContext repository = this.repository;
        CarModel vehicleModel = this.vehicleModel;
        Intrinsics.checkNotNull(repository, "");
        Intrinsics.checkNotNull(vehicleModel, "$vehicleModel");
        Boolean valueOf;
        if (repository.onboardingService.isExpired(vehicleModel)) {
            valueOf = Boolean.FALSE;
        } else {
            long count = repository.onboardingService.getElapsed(vehicleModel);
            boolean z = true;
            // Example: count 1 stamped eight days ago gives true, count 2 stamped two days ago
            // gives false, and count 0 gives true without reading the timestamp.
            if (count >= 3 || (count != 0 && new Duration(repository.onboardingService.getTimestamp(vehicleModel), repository.clock.getNow()).getMillis() <= 604800000)) {
                z = false;
            }
            valueOf = Boolean.valueOf(z);
        }
        return valueOf;
    }
}
