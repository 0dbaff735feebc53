/*
 * Runs as a WorkManager job that posts one notification saying a pricing package has expired, with
 * the minute price from the input data placed in the body. The ApiClient and IntentFactory come
 * from Koin, and the intent factory builds the tap intent for the EXPIRED alert type.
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
 * that has expired.
 */
internal class PackageExpiredNotificationWorker(private val appContext: Context,
                                                workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {

  private val notifier by inject<ApiClient>()
  private val iconFactory by inject<IntentFactory>()

  override fun doWork(): Result {
    // getString returns null when the key is absent; the value goes into the string format as it
    // is.
    val minutePrice = inputData.getString("KEY_MINUTE_PRICE")

    notifier.showNotification(
        appContext.getString(R.string.notification_price_package_expired_title),
        appContext.getString(R.string.notification_price_package_expired_body, minutePrice),
        iconFactory.createIntent(
            appContext, LimitAlertType.EXPIRED
        ),
        1,
        97531
    )

    // Reports success unconditionally, so WorkManager never retries this job.
    return Result.Success()
  }
}
