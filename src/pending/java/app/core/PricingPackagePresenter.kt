package app.core

class PricingPackagePresenter(
    featureConfig: FeatureConfigService,
    private val sharedPreferenceService: SharedPreferenceService,
    private val formatter: ExpiryDateFormatter,
    private val currencyFormat: CurrencyFormatter,
    private val getVehiclePrice: PaymentProcessor
) : PricingPackageService, Resettable {
    private val selectedPackage: StateSubject<BookingState> =
        StateSubject.create(BookingState.Minutes2())

    private val visible: StateSubject<Boolean> = StateSubject.create(true)

    /**
     * With the feature off, subscribers only ever see Disabled, and selections passed to apply are
     * never reflected.
     */
    val packageState: Observable<BookingState> =
        if (featureConfig.isEnabled()) {
            selectedPackage.map(ForegroundServiceIntentFactory(this, 6) as OneArgFunction<BookingState, BookingState>)
        } else {
            Observable.just(BookingState.Disabled)
        }

    private val dialogState: StateSubject<PricePackagesLaunchTrigger> = StateSubject.create(
        PricePackagesLaunchTrigger()
    )
    private val dialogEvents: StateSubject<DialogEvent> = StateSubject.create(DialogEvent.Idle)

    override fun getState(): Observable<DialogEvent> = dialogEvents
    override fun getLoading(): Observable<Boolean> = visible
    override fun setLoading(loading: Boolean) = visible.onNext(loading)

    /**
     * Only a selected package has an id; Disabled and per-minute states give null.
     */
    override fun getId(): String? = when (val state = packageState.blockingFirst()) {
        BookingState.Disabled -> null
        is BookingState.Minutes2 -> null
        is BookingState.Package -> state.pricePackageItem.id
    }

    override fun update(pricePackageItem: PricePackageItem, vehicle: VehicleInfo) {
        val hasExpiry = formatter.hasExpiry(pricePackageItem)
        // Despite the name, this is true when the stored flag is not set.
        val hasSeenPackageExpiredDialog = !sharedPreferenceService.getBoolean(
            "HAS_SEEN_PACKAGE_EXPIRED_DIALOG"
        )
        // The minute-pricing preference is only read once the first two conditions hold
        if (hasExpiry && hasSeenPackageExpiredDialog &&
            !sharedPreferenceService.getBoolean("HAS_CONFIRMED_MINUTE_PRICING", false)
        ) {
            // Keeps at most the first 5 characters of the formatted expiry.
            val label = StringUtils.truncate(formatter.formatExpiry(pricePackageItem), 5)
            // Blocks for the first price; any result other than Priced throws ClassCastException.
            val price = getVehiclePrice.processPayment(vehicle).blockingFirst() as Price.Priced
            val fee = currencyFormat.formatCurrency(price.perMinute, price.currency)
            dialogEvents.onNext(
                DialogEvent.Price(headline = label, bodyText = fee)
            )
        }
    }

    override fun apply(pricingPackage: BookingState) {
        this.selectedPackage.onNext(pricingPackage)
        // The launch trigger is reset to its defaults after each selection.
        dialogState.onNext(PricePackagesLaunchTrigger())
    }

    override fun getEvents(): Observable<PricePackagesLaunchTrigger> = dialogState
    override fun getUpdates(): Observable<BookingState> = packageState

    override fun setEnabled(enabled: Boolean) {
        dialogState.onNext(
            PricePackagesLaunchTrigger(shouldShow = true, isCallNowAllowed = enabled)
        )
    }

    /**
     * Per-minute pricing counts as ready only once confirmed; the other states are always ready.
     */
    override fun isReady(): Boolean = packageState.blockingFirst().let {
        when (it) {
            BookingState.Disabled -> true
            is BookingState.Minutes2 -> it.confirmed
            is BookingState.Package -> true
        }
    }

    override fun put(title: String, message: String) {
        val hasSeenMaxTripDurationExceededDialog = sharedPreferenceService.getBoolean(
            "HAS_SEEN_MAX_TRIP_DURATION_EXCEEDED_DIALOG"
        )
        // Nothing in this class sets the flag, so the message repeats until it is stored
        // elsewhere.
        if (!hasSeenMaxTripDurationExceededDialog) {
            dialogEvents.onNext(
                DialogEvent.Message(
                    headline = title,
                    bodyText = message
                )
            )
        }
    }

    /**
     * Clearing all three flags lets every dialog show again; Idle dismisses any pending event.
     */
    override fun reset() {
        sharedPreferenceService.putBoolean("HAS_CONFIRMED_MINUTE_PRICING", false)
        sharedPreferenceService.putBoolean("HAS_SEEN_PACKAGE_EXPIRED_DIALOG", false)
        dialogEvents.onNext(DialogEvent.Idle)
        sharedPreferenceService.putBoolean(
            "HAS_SEEN_MAX_TRIP_DURATION_EXCEEDED_DIALOG", false
        )
        dialogEvents.onNext(DialogEvent.Idle)
    }
}
