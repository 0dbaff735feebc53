package core

import app.core.DateFormattingService
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Date

/**
 * Sends the device time of each request, ISO formatted in UTC, in the "Date" header.
 */
class DateHeaderInterceptor(private val dateFormattingService: DateFormattingService) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Date", dateFormattingService.formatIsoDate(Date()))
                .build()
        )
}
