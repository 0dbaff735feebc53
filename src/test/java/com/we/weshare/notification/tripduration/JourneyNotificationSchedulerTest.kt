package com.we.weshare.notification.tripduration

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.core.RentalRepository
import app.core.TripDurationFormatter
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.RentalEndpoints
import com.we.weshare.signInAgainst
import com.we.weshare.storeUser
import com.we.weshare.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone for a user whose trip runs with a price package (the backend holds
 * it): the app's start fetches the journey, and the trip's notifications are scheduled, the
 * package's expiring and expired ones with the car's minute price and the max-trip-duration worker
 * after the Remote Config's longest trip (1440 minutes).
 */
@RunWith(RobolectricTestRunner::class)
class JourneyNotificationSchedulerTest {

    @Test
    fun aRunningTripWithAPackageSchedulesItsNotifications() {
        val backend = LocalBackend(0).start()
        try {
            val car = backend.rental.vehicles[0]
            startInATripWithAPackage(backend)
            val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication()) as WorkManagerImpl
            fun scheduled(name: String) = workManager.getWorkInfosForUniqueWork(name).get()
                .map { workManager.workDatabase.workSpecDao().getWorkSpec(it.id.toString())!! }

            waitFor { scheduled("PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG").isNotEmpty() }
            val price = TripDurationFormatter.CurrencyFormatter().formatCurrency(car.perMinute, "EUR")
            assertEquals(price, scheduled("PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG").single().input.getString("KEY_MINUTE_PRICE"))
            assertEquals(price, scheduled("PACKAGE_EXPIRING_NOTIFICATION_WORKER_TAG").single().input.getString("KEY_MINUTE_PRICE"))
            val maxDuration = scheduled("MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG").single()
            assertEquals(1440L, TimeUnit.MILLISECONDS.toMinutes(maxDuration.initialDelay))
        } finally {
            stopKoin()
            backend.stop()
        }
    }

    /** Once the journey stream shows the trip ended, none of its three works is left queued. */
    @Test
    fun anEndedTripLeavesNoneOfItsNotificationsQueued() {
        val backend = LocalBackend(0).start()
        try {
            val koin = startInATripWithAPackage(backend)
            val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            val tags = listOf("PACKAGE_EXPIRING_NOTIFICATION_WORKER_TAG", "PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG",
                "MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG")
            fun queued() = tags.filter { tag -> workManager.getWorkInfosByTag(tag).get().any { it.state == WorkInfo.State.ENQUEUED } }

            waitFor { queued() == tags }
            koin.get<RentalRepository>().endJourney("journey-1").subscribe()
            waitFor { queued().isEmpty() }
        } finally {
            stopKoin()
            backend.stop()
        }
    }

    /** The app's start for the signed-in user whose trip runs with the 3-hour package of [backend]'s first car. */
    private fun startInATripWithAPackage(backend: LocalBackend): Koin {
        val car = backend.rental.vehicles[0]
        backend.rental.journey = RentalEndpoints.Journey("journey-1", car, null, Instant.now(), status = "in_trip",
            tripStart = Instant.now(), activePricingPackage = backend.rental.pricePackage(car.modelName, "pkg-3h"))
        storeUser()
        return signInAgainst(backend)
    }
}
