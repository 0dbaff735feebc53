// Stand-in for the backend's promotions service (PromotionApi on the gateway's "/promotions/"),
// part of LocalBackend: the promo codes it knows, the signed-in user's referral code, the codes the
// user redeemed and the registration promotion the user set, in memory. Field names are the JSON
// names of the app's promotion dtos.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Call
import com.we.weshare.localbackend.LocalBackend.Failure
import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PromotionEndpoints {

    /** A promotion: one credit (usageType "REGISTRATION" or another use), valid [durationMonths] from [start]. */
    class Promotion(
        val amount: Double,
        val currency: String,
        val usageType: String,
        val durationMonths: Long,
        val start: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC),
    )

    /** Promo code to promotion. */
    val promotions: MutableMap<String, Promotion> = ConcurrentHashMap()

    /** What a friend gets through the user's referral link. */
    @Volatile var referralCredit = Promotion(10.0, "EUR", "REFERRAL", 12)
    @Volatile var referralCode: String? = null

    val redeemed: MutableList<String> = CopyOnWriteArrayList()
    @Volatile var registrationPromoCode: String? = null

    fun routeOn(backend: LocalBackend) {
        val path = "${LocalBackend.GATEWAY}/promotions"
        backend.route("GET", "$path/getPromotion", auth = false) { call ->
            promotion(call.exchange.requestURI.query.orEmpty().split('&')
                .firstOrNull { it.startsWith("promoCode=") }?.substringAfter('=').orEmpty().let { URLDecoder.decode(it, "UTF-8") })
        }
        backend.route("GET", "$path/getFriendsReferralPromotion") {
            val code = referralCode ?: UUID.randomUUID().toString().take(8).uppercase().also {
                referralCode = it
                promotions[it] = referralCredit
            }
            mapOf("url" to "${backend.baseUrl}/promo/$code",
                "promotion" to mapOf("amount" to referralCredit.amount, "currency" to referralCredit.currency))
        }
        backend.route("POST", "$path/redeemPromotion") { call ->
            val code = promoCode(call)
            val promotion = known(code)
            if (code in redeemed) throw Failure(409, "ALREADY_EXISTS", "Promo code $code already redeemed")
            redeemed += code
            mapOf("amount" to promotion.amount, "currency" to promotion.currency)
        }
        backend.route("POST", "$path/setRegistrationPromotion") { call ->
            promotion(promoCode(call)).also { registrationPromoCode = promoCode(call) }
        }
    }

    private fun promoCode(call: Call) = call.body()["promoCode"] as? String ?: throw Failure.invalid("promoCode missing")

    private fun known(code: String) = promotions[code] ?: throw Failure(404, "NOT_FOUND", "Unknown promo code $code")

    /** GetPromotionResponse of a known code. */
    private fun promotion(code: String): Map<String, Any?> {
        val promotion = known(code)
        return mapOf(
            "credits" to listOf(mapOf("amount" to promotion.amount, "currency" to promotion.currency, "usageType" to promotion.usageType)),
            "duration" to promotion.durationMonths,
            "startDate" to ISO.format(promotion.start),
            "expiryDate" to ISO.format(promotion.start.plusMonths(promotion.durationMonths)),
        )
    }

    private companion object {
        /** The form DateFormattingService.parseDate reads. */
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }
}
