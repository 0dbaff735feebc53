/*
 * Lists four profile statuses, matched in JSON by constant name.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep

@Keep
enum class ProfileStatusTypeResponse {
    APPROVED, INCOMPLETE, SUSPENDED, REJECTED
}
