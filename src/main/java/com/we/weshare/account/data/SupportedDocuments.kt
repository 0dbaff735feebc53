/*
 * Lists the supported DL and ID countries and the supported document types; Moshi generates its
 * JSON adapter, and @Keep stops code shrinking from removing the class.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.core.DocumentType2

@Keep
@JsonClass(generateAdapter = true)
data class SupportedDocuments(
    val supportedDLCountries: List<Country>,
    val supportedIDCountries: List<Country>,
    val supportedDocumentTypes: List<DocumentType2>
)
