/*
 * Lists the statuses that an account action can report.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep

@Keep
enum class ActionStatus {
    OVERDUE,

    PENDING,

    REJECTED,

    REQUIRED,

    VIDEO_CALL_REQUIRED,

    UNKNOWN
}
