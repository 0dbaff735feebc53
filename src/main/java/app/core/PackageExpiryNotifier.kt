/*
 * Schedules and cancels WorkManager jobs that show package expiry notifications.
 * schedulePackageNotifications reads a notification offset from the feature config, asks the
 * TokenExpiryCalculator for the delay in minutes before each notice, and enqueues two one-time
 * requests: an expiring notice using the offset and an expired notice using offset 0. Each request
 * uses its tag as both unique work name and tag, with REPLACE, so a later call supersedes pending
 * requests and cancelScheduledNotifications can remove them by tag.
 */
package app.core

import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.we.weshare.notification.pricingpackages.PackageExpiredNotificationWorker
import com.we.weshare.notification.pricingpackages.PackageExpiringNotificationWorker
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class PackageExpiryNotifier(
    val workManager: WorkManager,
    val featureConfigService: FeatureConfigService,
    private val getExpiryNotificationDelay: TokenExpiryCalculator,
    private val notificationManager: NotificationManagerCompat
) {

    companion object {
        private const val PACKAGE_EXPIRING_WORKER_TAG = "PACKAGE_EXPIRING_NOTIFICATION_WORKER_TAG"
        private const val PACKAGE_EXPIRED_WORKER_TAG = "PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG"
        /**
         * Only cancelled here; no request in this class is scheduled under this tag.
         */
        private const val MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG =
            "MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG"
        private const val EXPIRED_PACKAGE_NOTIFICATION_ID = 18962
        /**
         * Input data keys: the offset in minutes goes only into the expiring request, the price
         * into both requests.
         */
        private const val KEY_OFFSET_VALUE = "KEY_OFFSET_VALUE"
        private const val KEY_MINUTE_PRICE = "KEY_MINUTE_PRICE"
    }

    /**
     * Cancels pending work for all three tags and removes any shown notifications with these three
     * ids, so nothing scheduled or displayed by this class remains after the call.
     */
    fun cancelScheduledNotifications() {
        workManager.cancelAllWorkByTag(PACKAGE_EXPIRING_WORKER_TAG)
        workManager.cancelAllWorkByTag(PACKAGE_EXPIRED_WORKER_TAG)
        workManager.cancelAllWorkByTag(MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG)
        notificationManager.cancel(97531)
        notificationManager.cancel(13579)
        notificationManager.cancel(EXPIRED_PACKAGE_NOTIFICATION_ID)

        AppLogger2.logger.log("Scheduled package expiry notifications cancellation")
    }

    fun schedulePackageNotifications(expiryDateTime: String, minutePrice: String) {
        // The config value is treated as seconds and truncated to whole minutes, e.g. 900 s gives
        // 15 and 90 s gives 1.
        val immediateExpirationNotificationOffset = TimeUnit.SECONDS.toMinutes(
            featureConfigService.getNotificationOffset()
        )
        scheduleImmediatePackageExpirationNotification(
            expirationTimestamp = expiryDateTime,
            pricePerMinute = minutePrice,
            immediateExpirationNotificationOffset = immediateExpirationNotificationOffset
        )
        schedulePackageExpiredNotification(expiryDateTime, minutePrice)
    }

    private fun scheduleImmediatePackageExpirationNotification(
        expirationTimestamp: String,
        pricePerMinute: String,
        immediateExpirationNotificationOffset: Long
    ) {
        // Uses DateTime.now() at scheduling time, so the delay is measured from this call rather
        // than from when the worker runs.
        val expiredNotificationDelay = getExpiryNotificationDelay.minutesUntilExpiry(
            expirationTimestamp = expirationTimestamp,
            currentTime = DateTime.now(),
            packageExpirationOffset = immediateExpirationNotificationOffset
        )
        val workRequest = createPackageExpiringOneTimeWorkRequest(
            immediateExpirationNotificationOffset = immediateExpirationNotificationOffset,
            pricePerMinute = pricePerMinute,
            expiryNotificationDelay = expiredNotificationDelay
        )
        // REPLACE cancels any pending request with the same unique name, so rescheduling leaves at
        // most one expiring request.
        workManager.enqueueUniqueWork(
            PACKAGE_EXPIRING_WORKER_TAG,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        AppLogger2.logger.log(
            "Scheduled package expiring notification to be displayed in $expiredNotificationDelay minutes"
        )
    }

    private fun schedulePackageExpiredNotification(
        expirationTimestamp: String,
        pricePerMinute: String
    ) {
        // Same calculation as the expiring notice but with offset 0.
        val expiredNotificationDelay = getExpiryNotificationDelay.minutesUntilExpiry(
            expirationTimestamp = expirationTimestamp,
            currentTime = DateTime.now(),
            packageExpirationOffset = 0L
        )
        val workRequest = createPackageExpiredOneTimeWorkRequest(
            pricePerMinute = pricePerMinute,
            expiryNotificationDelay = expiredNotificationDelay
        )
        workManager.enqueueUniqueWork(
            PACKAGE_EXPIRED_WORKER_TAG,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
        AppLogger2.logger.log(
            "Scheduled package expired notification to be displayed in $expiredNotificationDelay minutes"
        )
    }

    /**
     * Builds the expired-notice request with the price as its only input, delayed by the given
     * number of minutes.
     */
    private fun createPackageExpiredOneTimeWorkRequest(
        pricePerMinute: String,
        expiryNotificationDelay: Long
    ) =
        OneTimeWorkRequestBuilder<PackageExpiredNotificationWorker>().apply {
            val inputData = workDataOf(
                KEY_MINUTE_PRICE to pricePerMinute
            )

            addTag(PACKAGE_EXPIRED_WORKER_TAG)
            setInitialDelay(expiryNotificationDelay, TimeUnit.MINUTES)
            setInputData(inputData)
        }.build()

    /**
     * Like the expired request, but it also carries the offset in minutes under KEY_OFFSET_VALUE.
     */
    private fun createPackageExpiringOneTimeWorkRequest(
        immediateExpirationNotificationOffset: Long,
        pricePerMinute: String,
        expiryNotificationDelay: Long
    ) =
        OneTimeWorkRequestBuilder<PackageExpiringNotificationWorker>().apply {
            val inputData = workDataOf(
                KEY_OFFSET_VALUE to immediateExpirationNotificationOffset,
                KEY_MINUTE_PRICE to pricePerMinute
            )

            addTag(PACKAGE_EXPIRING_WORKER_TAG)
            setInitialDelay(expiryNotificationDelay, TimeUnit.MINUTES)
            setInputData(inputData)
        }.build()
}
