/*
 * OkHttp interceptor that adds an app_version header to each request lacking a non-blank one, then
 * passes the request on.
 */
package app.core

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AppVersionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        val headerValue = request.header("app_version")

        // Only add the header if the request has no non-blank value for it
        if (headerValue.isNullOrBlank()) {
            val builder = request.newBuilder()
            // addHeader appends rather than replaces, so a blank value already present stays
            // beside the new one.
            builder.addHeader(
                "app_version",
                "android/1.75.6975"
            )
            request = builder.build()
        }

        return chain.proceed(request)
    }
}
