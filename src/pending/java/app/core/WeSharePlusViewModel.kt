/*
 * Builds the subscription screen state for the plan once, at construction, as a fixed
 * StateLiveData. The state carries a legal disclaimer, a subscribe button label and a formatted
 * price line. It also holds a click handler that logs the tap and posts a Subscribe action
 * carrying the pricing, status and payment data passed to the constructor.
 */
package app.core

import androidx.lifecycle.LiveData
import com.we.weshare.R
import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.billing.data.PaymentData

/**
 * WeSharePlus view model
 */
internal open class WeSharePlusViewModel(
    subscriptionPricing: SubscriptionPricing,
    private val subscriptionStatus: SubscriptionStatus,
    private val paymentData: PaymentData,
    planName: String,
    priceLabel: String,
    private val trackingService: TrackingService,
    priceChangeHelper: DateTimeDependencies) : SubscriptionViewModel(subscriptionPricing, planName, priceLabel, priceChangeHelper) {

    override val state: LiveData<SubscriptionViewModel.SubscriptionViewState> = StateLiveData(
        SubscriptionViewModel.SubscriptionViewState(
            TitleState.DEFAULT,
            legalDisclaimer(
                TextResource.Formatted(
                    resourceId = R.string.weshareplus_legal_description,
                    formatArgs = listOf()
                )
            ),
            TextResource.Formatted(
                resourceId = R.string.weshareplus_subcribe_primary,
                formatArgs = listOf()
            ),
            true,
            {
                trackingService.track(
                    AnalyticsEvents.TryTap,
                    ScreenRoute.Subscription
                )
                // Logs the tap first, then posts a Subscribe action built from the constructor
                // arguments that this lambda captures.
                mutableEvents.value =
                    ViewAction.Subscribe(subscriptionPricing = subscriptionPricing, subscriptionStatus = subscriptionStatus, paymentData = paymentData)
            },
            true,
            TextResource.Formatted(
                resourceId = R.string.weshareplus_lined_price_info,
                formatArgs = listOf(
                    subscriptionPricing.subscription.run {
                        // The plan fee is formatted in the subscription's currency, and that
                        // string becomes the only format argument of the price line.
                        val currencyFormatter = CurrencyHelper.numberFormat(currencyIso, "currencyIso", 2, 2)
                        CurrencyFormatHelper.formatAmount(currencyIso, currencyFormatter, planFee, "currencyFormatter.format(amount)")
                    }
                )
            ),
            true
        )
    )

}
