package app.core

import java.io.IOException

interface ResponseCallback {
    fun onFailure(call: HttpCall, e: IOException)

    /**
     * Declares IOException for Java callers, so onResponse implementations may throw it.
     */
    @Throws(IOException::class)
    fun onResponse(call: HttpCall, response: CallResponse)
}
