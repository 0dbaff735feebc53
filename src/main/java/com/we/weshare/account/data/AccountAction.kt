/*
 * Models account actions as a sealed hierarchy in which each subclass fixes its own
 * AccountActionType; the one subclass shown also carries an ActionStatus.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@Suppress("ConstructorParameterNaming")
sealed class AccountAction(
    @Json(name = "accountActionType") internal val accountActionType: AccountActionType
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class RevalidationDriversLicense(
        @Json(name = "status") val status: ActionStatus
    ) : AccountAction(AccountActionType.ACTION_KEY_REVALIDATION_DRIVERS_LICENSE)
}
