package app.core

class ConfirmMinutePricingAction(
    val onConfirmed: () -> Unit,
    val pricing: MinutePricing,
) : () -> Unit {

    override fun invoke() {
        onConfirmed()
        pricing.trackingService.trackEvent(
            AnalyticsEvents.ContinueTap.value,
            AnalyticsKeys.AlertPackageExpiredMinuteRate.value,
        )
        // The flag is written last, after the callback and the tracking event.
        pricing.sharedPreferenceService.putBoolean("HAS_CONFIRMED_MINUTE_PRICING", true)
    }
}
