/*
 * Gives each account action type its string identifier, typeId.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep

@Keep
enum class AccountActionType(val typeId: String) {
    ACTION_KEY_REVALIDATION_DRIVERS_LICENSE("revalidation_drivers_license")
}
