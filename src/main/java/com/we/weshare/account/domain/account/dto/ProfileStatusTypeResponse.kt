/*
 * Profile states carried in the status field of ProfileStatusResponse.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep

@Keep
enum class ProfileStatusTypeResponse { APPROVED, INCOMPLETE, SUSPENDED, REJECTED }
