/*
 * Enumerates revalidation states; @Keep stops code shrinking from removing or renaming the
 * constants.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep

@Keep
enum class RevalidationState {
    VALID,
    REQUIRED,
    OVERDUE,
    REJECTED,
    PENDING,
    VIDEO_CALL_REQUIRED,
    UNKNOWN
}
