package app.core

import java.io.IOException

interface ResponseCallback {
    fun onFailure(call: Call2, e: IOException)

    /**
     * Declares IOException for Java callers, so onResponse implementations may throw it.
     */
    @Throws(IOException::class)
    fun onResponse(call: Call2, response: CallResponse)
}
