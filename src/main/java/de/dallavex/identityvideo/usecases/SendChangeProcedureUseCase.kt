/*
 * Sends a change-procedure request for one order through the shared Retrofit client and reports
 * the outcome to optional callbacks. execute builds the IIdentityApi service and enqueues the call
 * with this object as Retrofit's Callback, so onResponse or onFailure runs later, not during
 * execute. The callbacks are fixed at construction and read through the UseCase getters.
 */
package de.dallavex.identityvideo.usecases

import de.dallavex.identityvideo.network.IIdentityApi
import de.dallavex.identityvideo.network.RetrofitClient
import de.dallavex.identityvideo.network.requests.ChangeProcedureRequest
import de.dallavex.identityvideo.network.responses.ChangeProcedureResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendChangeProcedureUseCase(
    private val orderId: String,
    private val successCallback: ((ChangeProcedureResponse?) -> Unit)?,
    private val errorCallback: ((Throwable?) -> Unit)?
) : UseCase<ChangeProcedureRequest, ChangeProcedureResponse>, Callback<ChangeProcedureResponse> {

    companion object {
        const val TAG = "SendChangeProcedure"
    }

    override fun getErrorCallback(): ((Throwable?) -> Unit)? {
        return errorCallback
    }

    override fun getSuccessCallback(): ((ChangeProcedureResponse?) -> Unit)? {
        return successCallback
    }

    /**
     * Transport or conversion failures arrive here, and their Throwable goes to the error callback
     * unchanged.
     */
    override fun onFailure(call: Call<ChangeProcedureResponse>, error: Throwable) {
        getErrorCallback()?.invoke(error)
    }

    override fun onResponse(
        call: Call<ChangeProcedureResponse>,
        response: Response<ChangeProcedureResponse>
    ) {
        // Status 200 leads to the success callback, and the body passed on may be null.
        // Any other status leads to the error callback.
        if (response.code() == 200) {
            getSuccessCallback()?.invoke(response.body())
        } else {
            // Example: a 404 with message "Not Found" yields an Exception reading "HTTP 404 Not
            // Found".
            getErrorCallback()?.invoke(Exception("HTTP " + response.code() + " " + response.message()))
        }
    }

    override fun execute(requestModel: ChangeProcedureRequest) {
        val retrofit = RetrofitClient.getRetrofitObjectForMobile()
            ?.create(IIdentityApi::class.java)
        // The safe calls mean a null at any step skips the request silently, and no callback
        // fires.
        retrofit?.changeProcedure(orderId, requestModel)?.enqueue(this)
    }
}
