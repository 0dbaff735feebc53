/*
 * Declares one Retrofit POST that sends a scored feedback answer; the raw response arrives through
 * an RxJava Single.
 */
package com.we.weshare.feedback.domain

import com.we.weshare.feedback.domain.model.FeedbackRequest
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ZenloopApi
{
    // The score fills the path here and, separately, the body's answer_score; nothing ties the two
    // together.
    @POST("response/{hashId}/mobile_channel/{score}")
    fun sendFeedback(
        @Header("Authorization")
        token : String,
        @Path("hashId")
        hashId : String,
        @Path("score")
        answerScore : Int,
        @Body
        feedbackRequest : FeedbackRequest
    ) : Single<ResponseBody>
}
