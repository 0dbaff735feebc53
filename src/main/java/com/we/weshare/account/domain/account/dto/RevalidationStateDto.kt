/*
 * Enumerates seven revalidation states. @Keep keeps the constant names from being renamed or
 * removed.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep

@Keep
enum class RevalidationStateDto {
    VALID,
    REQUIRED,
    OVERDUE,
    REJECTED,
    PENDING,
    VIDEO_CALL_REQUIRED,
    UNKNOWN
}
