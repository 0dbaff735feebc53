package app.core;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Which mapping runs is fixed by kind; first and second carry that mapping's captured objects.
 * Here the onboarding status (kind 1); the other mappings (config, promotion, map tracking,
 * journey camera, nearest city) wait in src/pending/java/app/core/ResultMapper3.java until their
 * types are in the build, and throw here.
 */
public final class ResultMapper3 implements Function<Object, Object> {

	public final Object first, second;
	// selects which of the mappings below this instance performs
	public final int kind;

	public ResultMapper3(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

    @Override
	public final Object apply(Object data) {
		switch (kind) {
			case 1:
				GetOnboardingStatus get = (GetOnboardingStatus)first;
				OnboardingVehicle ov = (OnboardingVehicle)second;
				Boolean shouldShow = (Boolean)data;
				Intrinsics.checkNotNullParameter(get, "this$0");
				Intrinsics.checkNotNullParameter(ov, "$onboardingVehicle");
				Intrinsics.checkNotNullParameter(shouldShow, "shouldShow");
				AppLogger2.logger.log("shouldShow onboarding " + shouldShow);
				OnboardingContext obp = get.onboardingContext;
				CarModel model = ov.getVehicleModel();
				Intrinsics.checkNotNullParameter(model, "vehicleModel");
				// The onboarding action completes first, then emits the status with the vehicle.
				return Completable.fromAction(new OnboardingAction(obp, model, 3)).toSingleDefault(new OnboardingStatus(
						shouldShow, ov));
			default:
				throw new IllegalArgumentException("ResultMapper3(" + kind + ") is not in the build");
		}
	}

}
