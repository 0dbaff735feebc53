/*
 * Describes a cancellable, cloneable HTTP call over OkHttp types, run blocking via execute or
 * asynchronously via enqueue; CallFactory creates calls from requests.
 */
package app.core

import okhttp3.Request
import okhttp3.Response
import okio.Timeout

import java.io.IOException

interface HttpCall : Cloneable {
    fun request(): Request
    fun timeout(): Timeout
    @Throws(IOException::class)
    fun execute(): Response
    fun enqueue(callback: ResponseCallback)

    fun cancel()
    fun isCanceled(): Boolean

    fun interface CallFactory {

        fun newCall(request: Request): HttpCall
    }
}
