/*
 * Parcelable onboarding states: two carry an OnboardingVehicle and OnboardingDone carries nothing,
 * so any of them can be written into a Parcel.
 */
package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OnboardingState : Parcelable {
    @Parcelize
    data class ChargingBonusOnboarding(val vehicle: OnboardingVehicle) : OnboardingState()


    @Parcelize
    data class VehicleOnboarding(val vehicle: OnboardingVehicle) : OnboardingState()

    @Parcelize
    object OnboardingDone : OnboardingState()
}
