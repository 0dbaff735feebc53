/*
 * Enumerates the status values that an AccountActionResponse can carry, UNKNOWN among them.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep

@Keep
enum class ActionStatusResponse {
    OVERDUE,
    PENDING,
    REJECTED,
    REQUIRED,
    VIDEO_CALL_REQUIRED,
    UNKNOWN
}
