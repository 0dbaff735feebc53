/*
 * Account status with optional personal and business profiles and a list of account action states.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserAccountStatus(val personal: Profile?, val business: Profile?, val states: List<AccountAction>? = null){

  fun isGuest() = personal == null

  /**
   * Status of the first RevalidationDriversLicense state, or null when states is null or holds no
   * such entry.
   */
  val dlRevalidationStatus: ActionStatus?
    get(){
      return states?.filterIsInstance<AccountAction.RevalidationDriversLicense>()?.firstOrNull()?.status
    }
}
