package app.core

/**
 * Amount is kept as a Double in the given currency, unchecked.
 */
data class PromotionCredit(
    val amount: Double,
    val currency: String,
    val usageType: PromotionUsageType
)
