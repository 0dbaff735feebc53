/*
 * Maps promotions and trip rewards to optional display texts, giving null where no text applies.
 */
package app.core

import com.we.weshare.R

fun Promotion.promotionTooltip(): TextResource? {
    return when (type) {
        PromotionType.BONUS -> TextResource.Formatted(R.string.map_tooltip_promotion_bonus)
        PromotionType.MISSION -> null
        PromotionType.UNKNOWN -> null
    }
}

fun TripReward.carBonusTitle(): TextResource? {
    return when (type) {
        // Every reward type other than UNKNOWN gets a title built from its amount and currency.
        TripRewardType.UNKNOWN -> null
        else -> {
            val (value, currency) = amount

            TextResource.Formatted(
                R.string.car_bonus_title,
                AmountFormats.format(currency, CurrencyFormatters.create(currency, 0, 2), value)
            )
        }
    }
}
