package core

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds the headers every backend request carries: the device language, so that the backend
 * answers its messages in it.
 */
class CommonHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build()
        )
}
