/*
 * Declares an OkHttp-style interceptor: intercept gets a Chain exposing the request, call and
 * connection, and calls proceed for the Response.
 */
package app.core

import okhttp3.Connection
import okhttp3.Request
import java.io.IOException
import okhttp3.Response

interface Interceptor {

    @Throws(IOException::class)
    fun intercept(chain: Chain): Response
    interface Chain {

        fun connection(): Connection

        fun call(): HttpCall
        fun request(): Request

        @Throws(IOException::class)
        fun proceed(request: Request): Response

    }
}
