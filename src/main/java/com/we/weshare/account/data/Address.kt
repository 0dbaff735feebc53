/*
 * Holds four optional, mutable address text fields, each defaulting to null.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    var postalCode: String? = null,
    var streetAddress: String? = null,
    var locality: String? = null,
    var country: String? = null
)
