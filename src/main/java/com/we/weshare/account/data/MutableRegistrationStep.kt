/*
 * Names two registration steps as plain constants with no extra data.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep

@Keep
enum class MutableRegistrationStep {
    ITM_IDENTITY_VERIFICATION,
    ADYEN_PAYMENT_VERIFICATION
}
