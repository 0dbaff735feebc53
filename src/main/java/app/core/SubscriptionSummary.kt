/*
 * Combines four use cases into one ProfileState with Single.zip, so it emits only after all four
 * succeed and fails if any of them fails. ProfileStateMapper receives this object as its context.
 * The city name and city code are read once, at construction, and kept as protected JVM fields
 * next to the injected helpers.
 */
package app.core

open class SubscriptionSummary(
    protected val getUserStatus: GetUserStatusUseCase,
    protected val getSubscriptionStatus: GetSubscriptionStatusUseCase,
    protected val getSubscriptionPricing: SubscriptionHolder,
    protected val getPaymentData: GetPaymentDataUseCase,
    @JvmField protected val dateFormattingService: DateFormattingService,
    cityService: CityService,
    @JvmField protected val trackingService: TrackingService,
    @JvmField protected val priceChangeHelper: DateTimeDependencies
) {
    @JvmField protected val cityName = cityService.getCityName()
    @JvmField protected val cityCode = cityService.getLanguage()

    /** The user's account, subscription, prices and payment method, read together, as the state the screen shows. */
    fun retrieveProfileState(): Single<ProfileState> =
        Single.zip(getUserStatus(), getSubscriptionStatus(), getSubscriptionPricing(), getPaymentData(),
            ProfileStateMapper(this)).map { it as ProfileState }
}
