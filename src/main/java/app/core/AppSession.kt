package app.core

import android.app.Activity

/**
 * The app's session services that screens take from Koin (navigation to other screens, links).
 * Members come in with the screens that call them.
 */
interface AppSession {
    fun openHome(activity: Activity)

    fun openVehicleOnboarding(activity: Activity, vehicle: OnboardingVehicle)

    fun openChargingOnboarding(activity: Activity, vehicle: OnboardingVehicle)
}
