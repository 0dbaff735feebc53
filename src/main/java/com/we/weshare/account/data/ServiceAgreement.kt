/*
 * Holds one service agreement record; Moshi generates its JSON adapter because of @JsonClass.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServiceAgreement(
    val dateOfAgreement: String,
    val serviceDocumentsId: String,
    val version: Int
)
