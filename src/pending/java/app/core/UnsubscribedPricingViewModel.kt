/*
 * Supplies the subscription screen state built from the unsubscribed texts, colour and animation.
 * The whole view state is assembled once, at construction, from the pricing, status and payment
 * data, and is exposed read-only through state. Its call to action first records an unsubscribed
 * tap. It then emits a Checkout event that carries the same pricing, status and payment data for
 * the screen to act on.
 */
package app.core

import androidx.lifecycle.LiveData
import com.we.weshare.R
import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.billing.data.PaymentData
import androidx.lifecycle.MutableLiveData

internal open class UnsubscribedPricingViewModel(
    subscriptionPricing: SubscriptionPricing,
    private val subscriptionStatus: SubscriptionStatus,
    private val paymentData: PaymentData,
    shoppingCartName: String,
    shoppingCartShortName: String,
    private val trackingService: TrackingService,
    priceChangeHelper: DateTimeDependencies,
) :
    SubscriptionViewModel(
        subscriptionPricing,
        shoppingCartName,
        shoppingCartShortName,
        priceChangeHelper,
        null
    ) {

    /**
     * Every text is formatted here, including remainingDays and the plan fee with its currency.
     * This class never sets stateLiveData again, so the screen keeps this single value.
     */
    private val stateLiveData = MutableLiveData(
        SubscriptionViewState(
            benefitsState = BenefitsState(
                description = formatText(
                    R.string.weshareplus_description_unsubscribed,
                ),
                stateDescription = formatText(
                    R.string.weshareplus_status_unsubscribed_description,
                    subscriptionStatus.remainingDays
                ),
                statusBackgroundColor = ColorState.Resource(R.color.blue_400),
                benefitsAnimation = R.raw.poker,
            ),
            legalText = legalDisclaimer(formatText(R.string.weshareplus_legal_description_unsubscribed)),
            primaryCtaTitle = formatText(R.string.weshareplus_status_unsubscribed_primary),
            shouldMarkCtaLoading = true,
            ctaAction = {
                // track unsubscribed.
                trackingService.track(
                    event = AnalyticsEvents.StatusUnsubscribedTap,
                    key = AnalyticsKeys.Unsubscribed
                )
                // send the checkout action with the subscription data.
                mutableEvents.m(
                    ViewAction.Checkout(subscriptionPricing, subscriptionStatus, paymentData)
                )
            },
            showPriceInfo = true,
            priceState = formatText(
                R.string.weshareplus_price_info,
                formatCurrency(
                    subscriptionPricing.subscription.currency,
                    subscriptionPricing.subscription.planFee
                )
            )
        )
    )

    /**
     * Exposes the backing MutableLiveData only as LiveData, so observers cannot change it.
     */
    override val state: LiveData<SubscriptionViewState>
        get() = stateLiveData
}
