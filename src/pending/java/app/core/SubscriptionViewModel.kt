/*
 * Base view model for the subscription screen. At construction it fixes the stopover title and
 * comparison texts using the clock and the feature config, and it builds the legal disclaimer with
 * its terms and FAQ links. Subclasses supply the screen state, and equality and hashing follow
 * that state's current value.
 */
package app.core

import androidx.lifecycle.LiveData
import com.we.weshare.R
import com.we.weshare.account.data.SubscriptionPricing

abstract class SubscriptionViewModel(
    pricing: SubscriptionPricing,
    val planName: String,
    val priceLabel: String,
    private val pricingHelper: DateTimeDependencies
) : BaseViewModel2() {

    val mutableEvents: EventQueue<ViewAction> = EventQueue()

    var titleText: LiveData<TextResource>
    var comparisonText: LiveData<TextResource>

    open fun legalDisclaimer(ctaTitle: TextResource): ColorHolder2 {
        // The terms link carries SendPendingMessage and the FAQ link carries DraftClearAction,
        // both built on this view model, in that order.
        val terms = ColorHolder2.Link(TextResource.Formatted(R.string.weshareplus_legal_description_tnc, emptyList()), SendPendingMessage(this))
        val faq = ColorHolder2.Link(TextResource.Formatted(R.string.weshareplus_legal_description_faq, emptyList()), DraftClearAction(this))

        val links = listOf(terms, faq)

        return ColorHolder2.Legal(ctaTitle, links)
    }

    abstract fun getState(): LiveData<SubscriptionViewState>

    init {
        val stopover: TextResource
        val title: TextResource

        val now = pricingHelper.clock.now().millis
        val remaining = pricingHelper.dateFormatting.calculateRemainingMillis(pricingHelper.featureConfig.currentStopover(), now)

        // A negative result selects the texts without a date. Zero or more parses the same
        // stopover value and formats it as a long date in the configured locale.
        if (remaining < 0) {
            title = TextResource.Formatted(R.string.weshareplus_benefit_stopover_new, emptyList())
            stopover = TextResource.Formatted(R.string.weshareplus_benefit_stopover_comparison_new, emptyList())
        } else {
            val date = pricingHelper.dateFormatting.parseDate(pricingHelper.featureConfig.currentStopover())
            stopover = TextResource.Formatted(R.string.weshareplus_benefit_stopover_comparison, listOf(pricingHelper.dateFormatting.formatLongDate(date, pricingHelper.locale)))
            title = TextResource.Formatted(R.string.weshareplus_benefit_stopover, emptyList())
        }

        // Both texts are computed only here, from the time at construction, and this class does
        // not recompute them.
        titleText =  ConstantLiveData(title)
        comparisonText =  ConstantLiveData(stopover)
    }

    data class SubscriptionViewState(
            val box: BenefitsState,
            val disclaimer: ColorHolder2,
            val ctaTitle: TextResource,
            val isCtaEnabled: Boolean,
            val onCtaClicked: () -> Unit = {},
            val isPriceVisible: Boolean,
            val price: TextResource = TextResource.Empty,
            val isOfferVisible: Boolean = false
    )

    override fun equals(other: Any?): Boolean {
        if (other !is SubscriptionViewModel) return false

        // Equal only when both states have values and they match. A null state makes even a
        // comparison with itself false.
        return (getState().value ?: return false) ==
                (other.getState().value ?: return false)
    }

    override fun hashCode(): Int {
        return getState().value?.hashCode() ?: 0
    }
}
