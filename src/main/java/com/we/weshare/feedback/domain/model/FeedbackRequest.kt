/*
 * JSON body for one feedback submission, nesting FeedbackProperties under "properties" and
 * serialized by Moshi codegen.
 */
package com.we.weshare.feedback.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true
)
/**
 * identityType defaults to "custom" when omitted, and answerScore repeats the score that
 * ZenloopApi also places in the path.
 */
data class FeedbackRequest(

    @Json(
        name = "answer_score"
    )
    val answerScore : Int,

    @Json(
        name = "response"
    )
    val response : String,

    @Json(
        name = "identity"
    )
    val identity : String,

    @Json(
        name = "identity_type"
    )
    val identityType : String = "custom",

    @Json(
        name = "properties"
    )
    val properties : FeedbackProperties

)
