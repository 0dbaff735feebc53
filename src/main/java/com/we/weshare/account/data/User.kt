/*
 * An account user read from and written to JSON, where every property except orderId is required.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
  val email: String,
  val id: String,
  val marketingConsent: Boolean,
  val orderId: String?,
  val phone: String,
  val serviceAgreements: List<ServiceAgreement>,
)
