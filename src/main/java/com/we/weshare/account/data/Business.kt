/*
 * Holds four optional, mutable business profile fields, each defaulting to null.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Business(
    var profileId: String? = null,
    var email: String? = null,
    var name: String? = null,
    var businessId: String? = null
)
