/*
 * Value type pairing a referral URL with an amount and currency.
 */
package app.core

data class FriendReferralPromotion(
    val url: String, val amount: Double, val currency: String
)
