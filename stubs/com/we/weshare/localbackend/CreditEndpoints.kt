// Stand-in for the backend's credit list (CreditApi.getUserCredits on the gateway's "/promotions/"),
// part of LocalBackend: the signed-in user's credits are the promotions the user redeemed or set
// at registration (source PROMOTION, from PromotionEndpoints) and the credits service granted
// (source SERVICE), in memory. A credit past its validity end has nothing left. Field names are the
// JSON names of CreditListResponse / CreditResponse.
package com.we.weshare.localbackend

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList

class CreditEndpoints(private val promotions: PromotionEndpoints) {

    class ServiceCredit(val description: String, val amount: Double, val currency: String,
                        val start: ZonedDateTime, val end: ZonedDateTime)

    /** Credits granted by service (a goodwill credit after a fault, ...). */
    val serviceCredits: MutableList<ServiceCredit> = CopyOnWriteArrayList()

    var currency = "EUR"

    fun routeOn(backend: LocalBackend) {
        backend.route("GET", "${LocalBackend.GATEWAY}/promotions/getUserCredits") { userCredits() }
    }

    private fun userCredits(): Map<String, Any?> {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val codes = promotions.redeemed + listOfNotNull(promotions.registrationPromoCode)
        val items = codes.mapIndexedNotNull { i, code ->
            promotions.promotions[code]?.let {
                item("promo-$i-$code", code, "PROMOTION", it.amount, it.currency, it.start, it.start.plusMonths(it.durationMonths), now)
            }
        } + serviceCredits.mapIndexed { i, it ->
            item("service-$i", it.description, "SERVICE", it.amount, it.currency, it.start, it.end, now)
        }
        return mapOf(
            "totalAmountAvailable" to items.filter { it["currency"] == currency }.sumOf { it["availableAmount"] as Double },
            "currency" to currency,
            "creditItems" to items,
        )
    }

    private fun item(id: String, description: String, source: String, amount: Double, currency: String,
                     start: ZonedDateTime, end: ZonedDateTime, now: ZonedDateTime) = mapOf(
        "itemId" to id,
        "description" to description,
        "source" to source,
        "currency" to currency,
        "availableAmount" to if (now.isBefore(end)) amount else 0.0,
        "validityStartDate" to ISO.format(start),
        "validityEndDate" to ISO.format(end),
    )

    private companion object {
        /** The form DateFormattingService.parseDate reads. */
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }
}
