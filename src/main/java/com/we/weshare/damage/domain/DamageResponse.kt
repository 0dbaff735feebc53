/*
 * Holds the damage data as seven string lists, one per JSON key of the same name; none is
 * nullable, so parsing fails when any key is missing or null.
 */
package com.we.weshare.damage.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DamageResponse(

   @Json(name = "front")
    val front: List<String>,

    @Json(name = "back")
    val back: List<String>,

    @Json(name = "driver")
    val driver: List<String>,

    @Json(name = "passenger")
    val passenger: List<String>,

    @Json(name = "top")
    val top: List<String>,

    @Json(name = "interior")
    val interior: List<String>,

    @Json(name = "other")
    val other: List<String>


)
