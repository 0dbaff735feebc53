/*
 * Editable profile details where every property is nullable and defaults to null, so UserDetails()
 * starts empty and can be filled field by field.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetails (
  var firstName: String? = null,
  var lastName: String? = null,
  var email: String? = null,
  var phoneNumber: String? = null,
  var address: Address? = null,
  var business: Business? = null,
  var driversLicense: DriversLicense? = null
)
