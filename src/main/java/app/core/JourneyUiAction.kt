/*
 * A sealed set of journey UI actions. States without parameters, such as Loading or Locked, are
 * singletons, while three data cases carry a rental summary's journey and city name, a charging
 * reward, or relocation snack-bar text.
 */
package app.core

sealed class JourneyUiAction {
    object Loading : JourneyUiAction()
    object Idle : JourneyUiAction()
    object Error : JourneyUiAction()
    object Cancelled : JourneyUiAction()
    object Completed : JourneyUiAction()

    object Arrived : JourneyUiAction()
    object Parked : JourneyUiAction()
    object Locked : JourneyUiAction()
    object Unlocked : JourneyUiAction()
    object Paused : JourneyUiAction()
    object Dismissed : JourneyUiAction()
    data class ShowRentalSummary(val journey: Journey, val cityName: String) : JourneyUiAction()
    data class StartChargingReward(val reward: PermissionRequest.PlugCarOnboardingComplete) : JourneyUiAction()
    data class ShowRelocationReward(val snackBarText: TextResource) : JourneyUiAction()
}
