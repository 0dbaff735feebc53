/*
 * Converts the subscription service's responses into the app's account models. PricingMapper
 * converts the two plan prices, and SubscriptionCache converts a status response and keeps the
 * result for later reads. Enum values are carried across by name, and dates are parsed through
 * DateFormattingService.
 */
package app.core

import com.we.weshare.account.data.Event
import com.we.weshare.account.data.EventType
import com.we.weshare.account.data.Pricing
import com.we.weshare.account.data.Status
import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.account.domain.subscription.dto.PricingResponse
import com.we.weshare.account.domain.subscription.dto.SubscriptionPricingResponse
import com.we.weshare.account.domain.subscription.dto.SubscriptionStatusResponse

/** The subscription service's prices: standard and WeShare+; a missing plan fee is 0. */
class PricingMapper {
    /**
     * Both plans go through the same conversion. Standard is passed first and WeShare+ second,
     * matching the order of SubscriptionPricing's constructor arguments.
     */
    fun toInternalModel(response: SubscriptionPricingResponse) =
        SubscriptionPricing(map(response.standard), map(response.wesharePlus))

    /**
     * A new DtoMapper is made for each plan. Its result is cast, so a converted value that is not
     * a Pricing throws ClassCastException.
     */
    private fun map(it: PricingResponse) = DtoMapper(0).convert(it) as Pricing
}

/**
 * Keeps the last subscription status the service reported. Dates are the service's ISO times;
 * remaining days are cut to whole days.
 */
class SubscriptionCache(private val dateFormattingService: DateFormattingService) {
    /**
     * This is null until cacheAndReturn first completes. Only that method writes it, so a call
     * that throws while building leaves the previous value in place.
     */
    var status: SubscriptionStatus? = null
        private set

    /**
     * The status and each event type are looked up by name in the app's enums, so a name with no
     * match throws IllegalArgumentException. A calculation date that parses to null throws
     * NullPointerException, while a missing cycle end stays null.
     */
    fun cacheAndReturn(response: SubscriptionStatusResponse): SubscriptionStatus =
        SubscriptionStatus(
            events = response.events.map { Event(it.date, EventType.valueOf(it.eventType.name)) },
            status = Status.valueOf(response.status.name),
            renew = response.renew,
            remainingDays = response.remainingDays.toInt(),
            trialMonth = response.trailMonth,
            calculationDate = dateFormattingService.parseDate(response.calculationDate)!!,
            estimatedCycleEnd = response.estimatedCycleEnd?.let { dateFormattingService.parseDate(it) },
            billingCycleDuration = response.billingCycleDuration
        ).also { status = it }
}
