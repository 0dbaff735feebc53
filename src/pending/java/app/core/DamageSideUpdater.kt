package app.core

class DamageSideUpdater(
    private val viewModel: DamageReportViewModel,
    private val damageSide: VehiclePosition
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedSide = damageSide

        // Used as an expression with no else, so a new VehiclePosition fails to compile until it
        // is mapped.
        val event = when (damageSide) {
            VehiclePosition.FRONT -> AnalyticsEvents.CarAreaFrontTap
            VehiclePosition.BACK -> AnalyticsEvents.CarAreaBackTap
            VehiclePosition.DRIVER -> AnalyticsEvents.CarAreaDriverTap
            VehiclePosition.PASSENGER -> AnalyticsEvents.CarAreaPassengerTap
            VehiclePosition.ROOF -> AnalyticsEvents.CarAreaRoofTap
            VehiclePosition.INSIDE -> AnalyticsEvents.CarAreaInsideTap
            VehiclePosition.WHEELS -> AnalyticsEvents.CarAreaInsideTap
        }

        viewModel.trackingService.track(
            event,
            AnalyticsKeys.ReportDamageSelectArea
        )

        // Closed is emitted last, after the side is stored and the tap tracked.
        viewModel.mutableEvent.value = DamageReportState.Closed
    }
}
