/*
 * A generic wrapper that places any payload under a single JSON "data" key.
 */
package com.we.weshare.http.okhttp

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FirebaseData<T>(
    @Json(name = "data")
    val data: T
)
