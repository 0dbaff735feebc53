/*
 * Runs as a WorkManager job that posts a notification warning that a pricing package will expire,
 * with the offset in the title and the minute price in the subtitle. Both values come from the
 * job's input data, and the tap intent is built for the ALERT alert type.
 */
package com.we.weshare.notification.pricingpackages

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.ApiClient
import app.core.IntentFactory
import app.core.LimitAlertType
import com.we.weshare.R
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Background worker that shows a notification for a pricing package
 * that will expire. The title includes the configured offset value.
 */
internal class PackageExpiringNotificationWorker(private val appContext: Context,
                                                 workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {

  private val notifier by inject<ApiClient>()
  private val iconFactory by inject<IntentFactory>()

  override fun doWork(): Result {
    // Falls back to DEFAULT_VALUE when the key is missing, so a job scheduled without an offset
    // shows 0 in the title instead of failing.
    val offsetHours = inputData.getLong("KEY_OFFSET_VALUE", DEFAULT_VALUE)
    // Null when the key is absent; passed into the subtitle format as it is.
    val minutePrice = inputData.getString("KEY_MINUTE_PRICE")

    notifier.showNotification(
        appContext.getString(R.string.notification_price_package_alert_title, offsetHours),
        appContext.getString(
            R.string.notification_price_package_alert_subtitle,
            minutePrice
        ),
        iconFactory.createIntent(
            appContext,
            LimitAlertType.ALERT
        ),
        1,
        13579
    )

    // Reports success unconditionally, so WorkManager never retries this job.
    return Result.Success()
  }

  companion object {
    private const val DEFAULT_VALUE = 0L
  }
}
