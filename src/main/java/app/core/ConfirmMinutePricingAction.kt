/*
 * Callable confirm action: runs the callback, tracks the continue tap, then stores the
 * confirmation flag in preferences.
 */
package app.core

class ConfirmMinutePricingAction(
    val onConfirmed: () -> Unit,
    val pricing: TrackingPresenter,
) : () -> Unit {

    override fun invoke() {
        onConfirmed()
        pricing.trackingService.track(
            TrackingEvent.ContinueTap,
            AnalyticsKeys.AlertPackageExpiredMinuteRate,
        )
        pricing.preferences.putBoolean("HAS_CONFIRMED_MINUTE_PRICING", true)
    }
}
