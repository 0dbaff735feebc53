package app.core

/**
 * The text bubble over a vehicle's map pin for its trip reward: the amount with up to two
 * decimals; an unknown reward gets none.
 */
fun TripReward.bubbleText(): TextResource? =
    if (type == TripRewardType.UNKNOWN) null else TextResource.Text(amount.format())

/** The text bubble over a vehicle's map pin for its promotion: its amount, where it has one. */
fun Promotion.bubbleText(): TextResource? = amount?.let { TextResource.Text(it.format()) }

private fun Money.format(): String =
    CurrencyHelper.createFormatter(currency, "currency", 0, 2).format(value)
