/*
 * Seven revalidation states, marked @Keep so shrinking leaves their names intact.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep

@Keep
public enum class RevalidationStateDto {
    VALID,
    REQUIRED,
    OVERDUE,
    REJECTED,
    PENDING,
    VIDEO_CALL_REQUIRED,
    UNKNOWN,
}
