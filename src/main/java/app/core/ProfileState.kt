package app.core

import com.we.weshare.R
import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.billing.data.PaymentData
import java.util.Date

/**
 * What the WeShare+ screen shows for one subscription state (ProfileStateMapper picks the class):
 * a status line, the plan fee, and the button with the sheet it opens through [mutableEvents].
 */
abstract class ProfileState(pricing: SubscriptionPricing) {

    val mutableEvents = EventQueue<ViewAction>()

    abstract val status: TextResource

    val price: TextResource = TextResource.Resource(R.string.weshareplus_price_info,
        listOf(pricing.subscription.currency.currencyFormatter().format(pricing.subscription.planFee)))

    /** The button's label; null: no button. */
    open val ctaTitle: TextResource? = null

    open fun onCtaClicked() {}

    sealed class ViewAction {
        data class Subscribe(val subscriptionPricing: SubscriptionPricing, val subscriptionStatus: SubscriptionStatus,
                             val paymentData: PaymentData) : ViewAction()
        data class Cancel(val estimatedCycleEnd: Date) : ViewAction()
    }
}

/**
 * A subscription that can be taken (again): the button opens the activation sheet, which takes a
 * card or PayPal (SubscriptionViewModel2); without a payment method there is no button.
 */
abstract class SubscribableState(private val pricing: SubscriptionPricing, private val subscription: SubscriptionStatus,
                                 private val payment: PaymentData) : ProfileState(pricing) {
    override val ctaTitle: TextResource? = TextResource.Resource(R.string.weshareplus_subcribe_primary, emptyList())
        .takeIf { payment is PaymentData.CreditCard || payment is PaymentData.Paypal }

    override fun onCtaClicked() = mutableEvents.emit(ViewAction.Subscribe(pricing, subscription, payment))
}

/** The account is suspended or rejected: no subscription can be taken. */
class RestrictedSubscriptionModel(pricing: SubscriptionPricing, cityName: String?, cityCode: String?,
                                  priceChangeHelper: DateTimeDependencies) : ProfileState(pricing) {
    override val status = TextResource.Resource(R.string.weshareplus_status_suspended, emptyList())
}

class PausedSubscriptionModel(pricing: SubscriptionPricing, cityName: String?, cityCode: String?,
                              priceChangeHelper: DateTimeDependencies) : ProfileState(pricing) {
    override val status = TextResource.Resource(R.string.weshareplus_status_paused, emptyList())
}

/** Active and renewing: the button opens the cancellation sheet. */
class RenewingSubscriptionModel(pricing: SubscriptionPricing, private val subscription: SubscriptionStatus,
                                dateFormatter: DateFormattingService, cityName: String?, cityCode: String?,
                                trackingService: TrackingService,
                                priceChangeHelper: DateTimeDependencies) : ProfileState(pricing) {
    override val status = TextResource.Resource(R.string.weshareplus_status_renewing,
        listOf(subscription.estimatedCycleEnd?.let { dateFormatter.formatShortDate(it) }.orEmpty()))

    override val ctaTitle: TextResource? = TextResource.Resource(R.string.weshareplus_cancel_primary, emptyList())

    override fun onCtaClicked() {
        subscription.estimatedCycleEnd?.let { mutableEvents.emit(ViewAction.Cancel(it)) }
    }
}

/** Active until the end of its cycle (cancelled): it can be taken again. */
class NonRenewingSubscriptionModel(pricing: SubscriptionPricing, subscription: SubscriptionStatus, payment: PaymentData,
                                   cityName: String?, cityCode: String?, trackingService: TrackingService,
                                   priceChangeHelper: DateTimeDependencies) :
    SubscribableState(pricing, subscription, payment) {
    override val status = TextResource.Resource(R.string.weshareplus_status_cancelled, listOf(subscription.remainingDays))
}

class ExpiredSubscriptionModel(pricing: SubscriptionPricing, subscription: SubscriptionStatus, payment: PaymentData,
                               cityName: String?, cityCode: String?, trackingService: TrackingService,
                               priceChangeHelper: DateTimeDependencies) :
    SubscribableState(pricing, subscription, payment) {
    override val status = TextResource.Resource(R.string.weshareplus_status_expired, emptyList())
}

/** Never subscribed (or not now): a first subscription has a free month. */
class InactiveSubscriptionModel(pricing: SubscriptionPricing, subscription: SubscriptionStatus, payment: PaymentData,
                                cityName: String?, cityCode: String?, trackingService: TrackingService,
                                priceChangeHelper: DateTimeDependencies) :
    SubscribableState(pricing, subscription, payment) {
    override val status = TextResource.Resource(
        if (subscription.trialMonth) R.string.weshareplus_status_unsubscribed_trial else R.string.weshareplus_status_unsubscribed,
        emptyList())
}
