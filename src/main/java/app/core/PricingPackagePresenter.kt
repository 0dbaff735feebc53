/*
 * Keeps a booking screen's price-package selection and dialog state in RxJava BehaviorSubjects, so
 * each subscriber gets the latest value at once. apply pushes a chosen BookingState and a fresh
 * launch trigger. packageState passes that selection through the confirmed-minute-pricing
 * preference, and getId and isReady block to read its current value. update and put emit
 * expiry-price and trip-duration dialogs only while their SharedPreferences flags allow it. reset
 * clears those flags and returns the dialog stream to Idle.
 */
package app.core

import app.core.TripDurationFormatter.CurrencyFormatter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PricingPackagePresenter(
    private val sharedPreferenceService: SharedPreferenceService,
    private val formatter: ExpiryDateFormatter,
    private val currencyFormat: CurrencyFormatter,
    private val getVehiclePrice: PaymentProcessor
) : StateHolder, KeyValueSink {
    /**
     * Starts as an unconfirmed per-minute state, so packageState has a value before any apply call
     * and its blockingFirst callers never wait.
     */
    private val selectedPackage: BehaviorSubject<BookingState> =
        BehaviorSubject.createDefault(BookingState.Minutes())

    /**
     * Backs getLoading and setLoading and starts as true.
     */
    private val visible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * Once minute pricing is confirmed, any selection reads as confirmed per-minute pricing. No
     * RemoteConfigKey of the build names the price-package flag this once read
     * (`featureConfig.isEnabled()`, Initial with the flag off), so selections always show.
     */
    val packageState: Observable<BookingState> =
        selectedPackage.map {
            if (sharedPreferenceService.getBoolean("HAS_CONFIRMED_MINUTE_PRICING", false)) BookingState.Minutes(true) else it
        }

    private val dialogState: BehaviorSubject<PricePackagesLaunchTrigger> = BehaviorSubject.createDefault(
        PricePackagesLaunchTrigger()
    )
    /**
     * Carries the dialog to show, starting at Idle.
     */
    private val dialogEvents: BehaviorSubject<DialogEvent> = BehaviorSubject.createDefault(DialogEvent.Idle)

    override fun getState(): Observable<DialogEvent> = dialogEvents
    override fun getLoading(): Observable<Boolean> = visible
    override fun setLoading(loading: Boolean) = visible.onNext(loading)

    /**
     * Only a selected package has an id; Initial and per-minute states give null.
     */
    override fun getId(): String? = when (val state = packageState.blockingFirst()) {
        BookingState.Initial -> null
        is BookingState.Minutes -> null
        is BookingState.Package -> state.pricePackageItem.id
    }

    override fun update(pricePackageItem: PricePackageItem, vehicle: VehicleInfo) {
        // The price dialog is emitted only when the package has an expiry, the package-expired
        // flag reads false and minute pricing is not confirmed.
        val hasExpiry = formatter.hasExpiry(pricePackageItem)
        val hasSeenPackageExpiredDialog = !sharedPreferenceService.getBoolean(
            "HAS_SEEN_PACKAGE_EXPIRED_DIALOG"
        )
        // The minute-pricing preference is only read once the first two conditions hold
        if (hasExpiry && hasSeenPackageExpiredDialog &&
            !sharedPreferenceService.getBoolean("HAS_CONFIRMED_MINUTE_PRICING", false)
        ) {
            val label = StringUtils.truncate(formatter.formatExpiry(pricePackageItem), 5)
            // Blocks the calling thread until the payment processor emits its first price for the
            // vehicle.
            val price = getVehiclePrice.processPayment(vehicle).blockingFirst() as Price.Priced
            val fee = currencyFormat.formatCurrency(price.perMinute, price.currency)
            dialogEvents.onNext(
                DialogEvent.Price(headline = label, bodyText = fee)
            )
        }
    }

    /**
     * Also replaces any launch request set by setEnabled with a default-constructed trigger.
     */
    override fun apply(pricingPackage: BookingState) {
        this.selectedPackage.onNext(pricingPackage)
        dialogState.onNext(PricePackagesLaunchTrigger())
    }

    override fun getEvents(): Observable<PricePackagesLaunchTrigger> = dialogState
    override fun getUpdates(): Observable<BookingState> = packageState

    /**
     * The flag becomes the trigger's fromReservation value, while launch is always set to true.
     */
    override fun setEnabled(enabled: Boolean) {
        dialogState.onNext(
            PricePackagesLaunchTrigger(launch = true, fromReservation = enabled)
        )
    }

    /**
     * Only an unconfirmed Minutes state is not ready. Once minute pricing is confirmed,
     * packageState yields Minutes(true), so this returns true whatever was selected.
     */
    override fun isReady(): Boolean = packageState.blockingFirst().let {
        when (it) {
            BookingState.Initial -> true
            is BookingState.Minutes -> it.confirmed
            is BookingState.Package -> true
        }
    }

    /**
     * The title and message are shown only while the max-trip-duration flag is false. This class
     * writes that flag only in reset, and only as false.
     */
    override fun put(title: String, message: String) {
        val hasSeenMaxTripDurationExceededDialog = sharedPreferenceService.getBoolean(
            "HAS_SEEN_MAX_TRIP_DURATION_EXCEEDED_DIALOG"
        )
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
     * Clears all three dialog flags, so the expiry and trip-duration dialogs can appear again and
     * minute pricing reads as unconfirmed.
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
