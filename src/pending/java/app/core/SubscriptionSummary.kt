package app.core

open class SubscriptionSummary(
    protected val getUserStatus: GetUserStatusUseCase,
    protected val getSubscriptionStatus: GetSubscriptionStatusUseCase,
    protected val getSubscriptionPricing: SubscriptionHolder,
    protected val getPaymentData: GetPaymentDataUseCase,
    protected val dateFormattingService: DateFormattingService,
    cityService: CityService,
    protected val trackingService: TrackingService,
    protected val priceChangeHelper: DateTimeDependencies
) {
    /**
     * Both values are read once at construction. cityCode holds the result of getLanguage.
     */
    protected val cityName = cityService.getCityName()
    protected val cityCode = cityService.getLanguage()
}
