package app.core

import android.location.Location
import io.reactivex.functions.Function

/**
 * The map's zoom and location mappers of the merged mappers (types 12, 13 and 15) and the
 * account's PIN answer at a rental's start (type 9); the others
 * wait in src/pending/java/app/core/ResultMapper4.java until their types are in the build.
 */
object ResultMapper4 {
    @JvmField
    val tokenExtractor = Function<Viewport, SpeedSample> { it.zoomLevel }

    /**
     * True maps to Failed and false to Cancelled.
     */
    @JvmField
    val booleanToResult = Function<Boolean, BiometricResult> { if (it) BiometricResult.Failed else BiometricResult.Cancelled }

    @JvmField
    val locationMapper = Function<Location, WeLocation> { WeLocation(it.latitude, it.longitude) }

    /**
     * True only when the zoom fell by more than 0.1 from the previous sample and the latest is
     * under 10. For example, 12.0 then 9.5 drops 2.5, so true. 9.55 then 9.5 drops only 0.05, so
     * false, and 15.0 then 11.0 is not under 10, so false.
     */
    @JvmField
    val speedChangeDetector = Function<Pair<SpeedSample, SpeedSample>, Boolean> { (previous, latest) ->
        (previous.speed - latest.speed).toDouble() > 0.1 && latest.speed < 10.0f
    }

    /**
     * A journey without a vehicle (none runs) is [VehicleOnboardingRepository.State.Initial], else
     * its vehicle's image: the first car model whose label starts with the vehicle's model (ID.3
     * when none does), a missing base URL passed on as an empty string.
     */
    @JvmField
    val rentalStateMapper = Function<Journey, VehicleOnboardingRepository.State> { journey ->
        val vehicle = journey.vehicle
        if (journey.isIdle() || vehicle == null) return@Function VehicleOnboardingRepository.State.Initial
        val model = vehicle.modelName
        val carModel = if (model.isNotBlank()) CarModel.values().firstOrNull { it.label.startsWith(model) } ?: CarModel.ID_3 else CarModel.ID_3
        VehicleOnboardingRepository.State.Image(OnboardingVehicle(carModel, vehicle.iconBaseUrl))
    }
}
