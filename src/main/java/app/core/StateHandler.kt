/*
 * Maps each NavState to a navigation event on the view model: Middle dismisses, End opens the
 * configured error page, and Start does nothing.
 */
package app.core

import kotlin.jvm.internal.Lambda

internal class StateHandler(private val vlm:
  VehicleAwakeViewModel) : Lambda<Unit>(1), (NavState) -> Unit {
  override fun invoke(status: NavState) = when(status) {
    NavState.Middle -> { vlm.navigationEvents.value = VehicleAwakeViewModel.Navigation.Dismiss }
    NavState.End -> { vlm.navigationEvents.value = VehicleAwakeViewModel.Navigation.GoToErrorPage(
        vlm.featureConfig.errorPage()) }
    NavState.Start -> Unit
  }
}
