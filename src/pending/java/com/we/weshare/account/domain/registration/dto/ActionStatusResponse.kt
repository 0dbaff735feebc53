/*
 * Lists the status values an account action can carry in JSON.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep

@Keep
internal enum class ActionStatusResponse {
    OVERDUE,
    PENDING,
    REJECTED,
    REQUIRED,
    VIDEO_CALL_REQUIRED,
    UNKNOWN,
}
