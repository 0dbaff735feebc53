/*
 * Sends a translate-credentials request, passing the optional acceptLanguage value along, through
 * the shared Retrofit client and hands the result to optional callbacks. execute enqueues the call
 * with this object as the Callback, so the outcome arrives asynchronously in onResponse or
 * onFailure.
 */
package de.dallavex.identityvideo.usecases

import de.dallavex.identityvideo.network.IIdentityApi
import de.dallavex.identityvideo.network.RetrofitClient
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendTranslateCredentialsUseCase(
    private val acceptLanguage: String?,
    private val successCallback: ((TranslateCredentialsResponse?) -> Unit)?,
    private val errorCallback: ((Throwable?) -> Unit)?
) : UseCase<TranslateCredentialsRequest, TranslateCredentialsResponse>, Callback<TranslateCredentialsResponse> {

    companion object {
        const val TAG = "SendTranslateCredential"
    }

    override fun getErrorCallback(): ((Throwable?) -> Unit)? {
        return errorCallback
    }

    override fun getSuccessCallback(): ((TranslateCredentialsResponse?) -> Unit)? {
        return successCallback
    }

    override fun onFailure(call: Call<TranslateCredentialsResponse>, error: Throwable) {
        // Transport failures pass their Throwable through, unlike the status errors in onResponse.
        errorCallback?.invoke(error)
    }

    override fun onResponse(
        call: Call<TranslateCredentialsResponse>,
        response: Response<TranslateCredentialsResponse>
    ) {
        // Any status other than exactly 200, including other 2xx codes such as 201, reaches the
        // error callback with null, so the caller gets neither the status nor the message.
        if (response.code() != 200) {
            errorCallback?.invoke(null)
        } else {
            // The body passed on may still be null.
            successCallback?.invoke(response.body())
        }
    }

    override fun execute(requestModel: TranslateCredentialsRequest) {
        val retrofit =
            RetrofitClient.getRetrofitObjectForMobile()?.create(IIdentityApi::class.java)
        retrofit?.getUserCredentials(
            requestModel,
            acceptLanguage
        )?.enqueue(this)
    }
}
