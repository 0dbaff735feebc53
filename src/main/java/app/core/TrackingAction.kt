/*
 * Records a CancelTap tracking event with the AlertPackageExpiredMinuteRate key when invoked.
 */
package app.core

class TrackingAction(private val viewModel: TrackingPresenter) : kotlin.jvm.internal.Lambda<Unit>(0),
    Function0<Unit> {
    override operator fun invoke() {
        viewModel.trackingService.track(TrackingEvent.CancelTap, AnalyticsKeys.AlertPackageExpiredMinuteRate)
    }
}
