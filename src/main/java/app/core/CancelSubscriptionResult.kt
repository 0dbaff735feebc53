package app.core

import java.util.Date

/** The cancellation sheet's outcome: cancelled (ends on [Success.estimatedCycleEnd]) or kept. */
sealed class CancelSubscriptionResult {
    data class Success(val estimatedCycleEnd: Date) : CancelSubscriptionResult()
    object Dismiss : CancelSubscriptionResult()
}
