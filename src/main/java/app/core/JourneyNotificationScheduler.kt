package app.core

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.we.weshare.notification.tripduration.MaxTripDurationExceededWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules a trip's notifications once it starts: the active price package's expiring and expired
 * notifications (with the vehicle's minute price) and [MaxTripDurationExceededWorker] after the
 * configured longest trip. Once the journey stream shows that trip no longer running (ended or
 * cancelled: a journey neither in trip nor in stopover), they are cancelled with
 * [PackageExpiryNotifier.cancelScheduledNotifications], once per trip; a stopover neither schedules
 * nor cancels. The journey handler is SwitchedCallback's case 11, written in place.
 */
class JourneyNotificationScheduler(
    journeyStateSource: ActionStateSource,
    val priceProvider: Lazy<PaymentProcessor>,
    val expiryNotifier: PackageExpiryNotifier,
) {
    init {
        journeyStateSource.journeyObservable()
            .filter { it.status != Journey.JourneyStatus.IN_STOPOVER }
            .distinctUntilChanged { journey -> journey.id.takeIf { journey.isInTrip() } }
            .skipWhile { !it.isInTrip() }
            .subscribe({ if (it.isInTrip()) schedule(it) else expiryNotifier.cancelScheduledNotifications() },
                { AppLogger2.error(it, "Trip notifications not scheduled") })
    }

    private fun schedule(journey: Journey) {
        val pricePackageItem = journey.activePricingPackage
        // With no active package, package notifications are skipped but the max-duration worker
        // below is still scheduled. An empty expiry or a missing vehicle returns early and
        // schedules nothing at all.
        if (pricePackageItem != null) {
            val expiry = pricePackageItem.expiryDateTime
            if (expiry.isNullOrEmpty()) return
            val vehicleInfo = journey.vehicle ?: return
            // blockingFirst blocks this thread until the price stream emits.
            val priced = priceProvider.value.processPayment(vehicleInfo).blockingFirst()
            expiryNotifier.schedulePackageNotifications(
                expiry, TripDurationFormatter.CurrencyFormatter().formatCurrency(priced.perMinute, priced.currency)
            )
        }
        val maxMinutes = expiryNotifier.featureConfigService.getMaxTripDurationMinutes()
        // The delay equals the configured maximum: a value of 90 fires 90 minutes after the start.
        val request = OneTimeWorkRequest.Builder(MaxTripDurationExceededWorker::class.java)
            .setInitialDelay(maxMinutes, TimeUnit.MINUTES)
            .addTag("MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG")
            .setInputData(Data.Builder().putLong("KEY_MAX_DURATION_MINUTES", maxMinutes).build())
            .build()
        // REPLACE under a fixed unique name keeps at most one pending worker.
        expiryNotifier.workManager.enqueueUniqueWork("MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG", ExistingWorkPolicy.REPLACE, request)
        AppLogger2.logger.log("Scheduled trip length exceeded notification to be displayed in $maxMinutes minutes")
    }
}
