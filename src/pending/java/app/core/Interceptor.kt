package app.core

import java.io.IOException

interface Interceptor {

    @Throws(IOException::class)
    fun intercept(chain: Chain): CallResponse
    interface Chain {

        fun connection(): Connection

        fun call(): Call2
        fun request(): Request

        @Throws(IOException::class)
        fun proceed(request: Request): CallResponse

    }
}
