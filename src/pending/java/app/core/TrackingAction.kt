package app.core

class TrackingAction(private val viewModel: TrackingPresenter) : LambdaBase(0),
    Function0<Unit> {
    override operator fun invoke() {
        // Sends a cancel tap event for the expired-package minute-rate alert screen.
        viewModel.trackingService.trackEvent(TrackingEvent.CancelTap.value, TrackingScreen.AlertPackageExpiredMinuteRate.value)
    }
}
