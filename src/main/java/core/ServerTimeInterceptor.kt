package core

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Compares the server time of each network response (its "Date" header) with the device clock and
 * keeps the preference KEY_DEVICE_TIME_OFFSET true while they are more than a minute apart, so
 * that timers counted from server timestamps do not trust the device clock.
 */
class ServerTimeInterceptor(private val preferences: SharedPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val serverTime = response.headers.getDate("Date") ?: return response
        val offset = abs(serverTime.time - System.currentTimeMillis())
        preferences.edit().putBoolean(KEY_DEVICE_TIME_OFFSET, offset > MAX_OFFSET_MILLIS).apply()
        return response
    }

    companion object {
        const val KEY_DEVICE_TIME_OFFSET = "KEY_DEVICE_TIME_OFFSET"
        private val MAX_OFFSET_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
