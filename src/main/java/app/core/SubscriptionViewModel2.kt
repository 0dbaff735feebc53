/*
 * Prepares the display data for a subscription purchase sheet and starts activation. The init
 * block derives every value once from the injected status, pricing and payment data, and throws
 * for any status or payment kind the sheet does not handle. activate() runs activation and then a
 * second use case, toggles isBusy, and reports the result through the snackbar host or the events
 * queue.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.account.data.Status
import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.WalletType
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar

class SubscriptionViewModel2(
    private val notificationManager: SnackBarHost,
    private val dateFormattingService: DateFormattingService,
    private val subscriptionStatus: SubscriptionStatus,
    private val subscriptionPricing: SubscriptionPricing,
    private val paymentData: PaymentData,
    private val activateSubscription: ActivateSubscriptionUseCase,
    private val trackingService: TrackingRepository,
    private val setSubscriptionPriceTutorialShowUpUseCase: PreferenceStorage
) : BaseViewModel() {

    /**
     * One-off screen events; on success it emits ShowSuccess with the status's trial month.
     */
    val events = EventQueue<UiState2>()

    val subscribeDescription: MutableLiveData<TextResource>

    val expiryDate: MutableLiveData<String>

    val paymentMethodLabel: MutableLiveData<TextResource>

    val cardSummary: MutableLiveData<String>

    /**
     * Starts false so the sheet is idle until activate() runs.
     */
    val isBusy = MutableLiveData<Boolean>().apply { value = false }

    init {
        val subscribeDescriptionContent = when (subscriptionStatus.status) {
            // Status.ACTIVE.takeIf yields ACTIVE only when renew is false and null otherwise. A
            // non-null status never equals null, so an active renewing subscription falls through
            // to else and throws. For example, ACTIVE with renew false shares the EXPIRED text.
            Status.EXPIRED,
            Status.ACTIVE.takeIf { !subscriptionStatus.renew } ->
                R.string.weshareplus_subscribe_sheet2_description

            Status.INACTIVE ->
                R.string.weshareplus_subscribe_sheet_description

            else ->
                error("subscription status ${subscriptionStatus.status} not allowed here")
        }
        val subscriptionPrice = subscriptionPricing.subscription.planFee
        val subscriptionCurrency = subscriptionPricing.subscription.currency
        // The formatted plan fee is the string resource's single format argument.
        subscribeDescription = MutableLiveData(
            TextResource.Resource(
                subscribeDescriptionContent,
                listOf(subscriptionCurrency.currencyFormatter().format(subscriptionPrice))
            )
        )
        expiryDate = MutableLiveData(
            when (subscriptionStatus.status) {
                Status.EXPIRED ->
                    dateFormattingService.formatShortDate(subscriptionStatus.calculationDate)

                Status.ACTIVE.takeIf { !subscriptionStatus.renew } -> {
                    // A missing cycle end shows as an empty string instead of null.
                    subscriptionStatus.estimatedCycleEnd?.let {
                        dateFormattingService.formatShortDate(it)
                    }.orEmpty()
                }

                Status.INACTIVE -> {
                    // The inactive case projects the date forward by adding billingCycleDuration
                    // days to calculationDate. Calendar rolls over month and year, so a 30-day
                    // cycle always lands 30 days later.
                    val calendar = Calendar.getInstance()
                    calendar.time = subscriptionStatus.calculationDate
                    calendar.add(Calendar.DAY_OF_MONTH, subscriptionStatus.billingCycleDuration)
                    dateFormattingService.formatShortDate(calendar.time)
                }

                else ->
                    error("subscription status ${subscriptionStatus.status} is not allowed here")
            }
        )

        // Card brands other than the three listed use the generic credit card label, and any
        // payment kind other than a card or PayPal throws.
        paymentMethodLabel = MutableLiveData(
            when (paymentData) {
                is PaymentData.CreditCard ->
                    TextResource.Resource(
                        when (paymentData.walletType) {
                            WalletType.VISA -> R.string.personal_data_payment_method_visa
                            WalletType.MASTERCARD -> R.string.personal_data_payment_method_mastercard
                            WalletType.AMEX -> R.string.personal_data_payment_method_amex
                            else -> R.string.personal_data_payment_method_creditcard
                        }, emptyList()
                    )

                is PaymentData.Paypal ->
                    TextResource.Resource(R.string.personal_data_payment_method_paypal, emptyList())

                else ->
                    error("payment method $paymentData not allowed here")
            }
        )
        // A card shows its summary and PayPal shows the account email, with the same allowed kinds
        // as the label.
        cardSummary = MutableLiveData(
            when (paymentData) {
                is PaymentData.CreditCard -> paymentData.cardSummary
                is PaymentData.Paypal -> paymentData.email
                else -> error("payment method $paymentData not allowed here")
            }
        )
    }

    /**
     * Asks the backend to activate the subscription (it takes the payment from the method on
     * file). While it runs the sheet is busy; success shows the confirmation, a refusal its error.
     */
    fun activate() {
        // Set before subscribing so the sheet shows busy immediately; both outcomes reset it.
        isBusy.value = true
        // andThen starts the second use case only after activation completes, and an error from
        // either one skips onComplete. The subscription is handed to addDisposable.
        addDisposable(activateSubscription().andThen(setSubscriptionPriceTutorialShowUpUseCase())
            .subscribeBy(onError = {
                isBusy.value = false
                notificationManager.showError(it)
            }, onComplete = {
                isBusy.value = false
                events.emit(UiState2.ShowSuccess(subscriptionStatus.trialMonth))
            }))
    }
}
