package core

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hands each request to [requestLogger] before it goes on.
 */
class RequestLoggerInterceptor(private val requestLogger: RequestLogger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        requestLogger.log(chain.request())
        return chain.proceed(chain.request())
    }
}
