/*
 * Lists the states a single registration step can be in.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep

@Keep
enum class RegistrationStepStatus {
    NOT_STARTED,
    FAILED,
    IN_PROGRESS,
    VIDEO_CALL_REQUIRED,
    SUCCESS
}
