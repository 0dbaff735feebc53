/*
 * Builds the fixed view state for a suspended subscription. It shows a suspended-status benefits
 * box in the error colour with a sad icon, the legal disclaimer, a disabled subscribe button, and
 * a visible price and offer. The state is created once at construction, and getState returns that
 * same instance.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.account.data.SubscriptionPricing

class SuspendedSubscriptionViewModel(
    subscriptionPricing: SubscriptionPricing,
    planName: String,
    priceLabel: String,
    priceChangeHelper: DateTimeDependencies
) : SubscriptionViewModel(subscriptionPricing, planName, priceLabel, priceChangeHelper) {

    /**
     * The plan fee is formatted in the subscription's own currency and becomes the only format
     * argument of the lined price string.
     */
    private val state = StateLiveData(
        SubscriptionViewModel.SubscriptionViewState(
            box = BenefitsState(
                title = TextResource.FromResource(R.string.weshareplus_status_suspended, emptyList<Any>()),
                description = TextResource.FromResource(R.string.weshareplus_status_suspended_description, emptyList<Any>()),
                descriptionColor = ColorState.FromResource(R.color.error),
                benefitsIcon = R.raw.sad
            ),
            disclaimer = legalDisclaimer(TextResource.FromResource(R.string.weshareplus_legal_description, emptyList<Any>())),
            ctaTitle = TextResource.FromResource(R.string.weshareplus_subcribe_primary, emptyList<Any>()),
            isCtaEnabled = false,
            isPriceVisible = true,
            price = TextResource.FromResource(
                R.string.weshareplus_lined_price_info,
                listOf(
                    subscriptionPricing.subscription.let { subscription ->
                        CurrencyHelper.currencyFormatter(subscription.currency).format(subscription.planFee)
                    }
                )
            ),
            isOfferVisible = true
        )
    )

    override fun getState() = state
}
