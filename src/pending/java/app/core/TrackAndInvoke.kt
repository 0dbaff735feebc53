package app.core

class TrackAndInvoke(val screen: TrackingHolder, val onConfirmed: () -> Unit) : LambdaBase(arity = 0), NoArgAction<Unit> {
    /**
     * Tracking comes first, so the tap is recorded even if onConfirmed throws.
     */
    override fun invoke() {
        screen.trackingService.trackEvent(AnalyticsEvents.NewToCarsharingTap, AnalyticsKeys.NewbieCheck)
        onConfirmed()
    }
}
