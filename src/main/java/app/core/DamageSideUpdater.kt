/*
 * Callable run when the user taps one vehicle side. It stores that side on the view model, tracks
 * a tap event for it under the select-area key, and then emits a TakePhoto event.
 */
package app.core

import app.core.TrackingEvent as AnalyticsEvents
import core.AreaEvent

class DamageSideUpdater(
    private val viewModel: DamageReportViewModel,
    private val damageSide: VehiclePosition
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedSide = damageSide

        // The when is used as a value with no else branch, so each VehiclePosition needs its own
        // branch. INTERIOR and OTHER both report CarAreaInsideTap.
        val event = when (damageSide) {
            VehiclePosition.FRONT -> AnalyticsEvents.CarAreaFrontTap
            VehiclePosition.BACK -> AnalyticsEvents.CarAreaBackTap
            VehiclePosition.DRIVER -> AnalyticsEvents.CarAreaDriverTap
            VehiclePosition.PASSENGER -> AnalyticsEvents.CarAreaPassengerTap
            VehiclePosition.TOP -> AnalyticsEvents.CarAreaRoofTap
            VehiclePosition.INTERIOR -> AnalyticsEvents.CarAreaInsideTap
            VehiclePosition.OTHER -> AnalyticsEvents.CarAreaInsideTap
        }

        viewModel.trackingService.track(
            event,
            AnalyticsKeys.ReportDamageSelectArea
        )

        // TakePhoto is emitted last, after the side is stored and the tap tracked.
        viewModel.mutableEvent.value = AreaEvent.TakePhoto
    }
}
