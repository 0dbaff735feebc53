/*
 * Callback for an asynchronous HTTP call: an IO failure or the received okhttp Response.
 */
package app.core

import java.io.IOException
import okhttp3.Response

interface ResponseCallback {
    fun onFailure(call: HttpCall, e: IOException)

    /**
     * The implementation may throw IOException while handling the response body.
     */
    @Throws(IOException::class)
    fun onResponse(call: HttpCall, response: Response)
}
