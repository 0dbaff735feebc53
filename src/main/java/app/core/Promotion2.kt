package app.core

import java.util.Date

/**
 * A promotion as the promotion service returns it: the credit it grants and its validity.
 */
data class Promotion2(
    val creditAmount: Money,
    val durationInMonth: Long,
    val startDate: Date?,
    val endDate: Date?
)
