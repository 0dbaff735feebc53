/*
 * Background job that turns a maximum trip duration into a user-facing alert. It reads the
 * duration in minutes from its input data and converts it to whole days. It builds a title and a
 * pluralised body, stores them through the injected key-value sink, and then shows a notification
 * carrying an intent for the limit-exceeded alert type. It reports success in every case.
 */
package com.we.weshare.notification.tripduration

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.ApiClient
import app.core.IntentFactory
import app.core.KeyValueSink
import app.core.LimitAlertType
import com.we.weshare.R
import java.util.concurrent.TimeUnit
import org.koin.core.KoinComponent
import org.koin.core.inject

class MaxTripDurationExceededWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {
    private val notifier by inject<KeyValueSink>()
    private val pendingIntentFactory by inject<IntentFactory>()
    private val notificationSender by inject<ApiClient>()

    override fun doWork(): Result {
        // A missing key, or a value that is not a Long, falls back to 0 minutes and so to 0 days.
        val duration: Long = inputData.keyValueMap["KEY_MAX_DURATION_MINUTES"] as? Long ?: 0L
        // toDays truncates toward zero, so 2879 minutes gives 1 day and 1439 minutes gives 0.
        val durationInDays: Long = TimeUnit.MINUTES.toDays(duration)

        val title: String = context.getString(R.string.notification_max_trip_duration_title)
        // The day count picks the plural form and also fills the body's placeholder.
        val body: String = context.resources.getQuantityString(R.plurals.notification_max_trip_duration_body, durationInDays.toInt(), durationInDays)
        notifier.put(title, body)

        val intent = pendingIntentFactory.createIntent(context, LimitAlertType.LIMIT_EXCEEDED)
        notificationSender.showNotification(
            title,
            body,
            intent,
            1,
            18962
        )

        return Result.success()
    }
}
