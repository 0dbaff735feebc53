/*
 * Pairs a profile id with its ProfileStatus for reading from and writing to JSON.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Profile(
    val id: String,
    val status: ProfileStatus,
)
