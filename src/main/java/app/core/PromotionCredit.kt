package app.core

/**
 * Amount is kept as a Double in the given currency, unchecked.
 */
data class PromotionCredit(
    val amount: Double,
    val currency: String,
    val usageType: PromotionUsageType
)

/** A credit's usage: 2 for "REGISTRATION", 1 for any other (see [PromotionDetailsMapper]). */
typealias PromotionUsageType = Int
