package core

import app.core.AppLogger2
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs the request line of each request while [loggingInterceptor] logs at all.
 */
class RequestLogger(private val loggingInterceptor: HttpLoggingInterceptor) {

    fun log(request: Request) {
        if (loggingInterceptor.level != HttpLoggingInterceptor.Level.NONE) {
            AppLogger2.log.debug("${request.method} ${request.url}")
        }
    }
}
