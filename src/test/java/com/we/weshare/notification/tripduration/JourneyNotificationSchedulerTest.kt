package com.we.weshare.notification.tripduration

import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.ActionStateSource
import app.core.Journey
import app.core.JourneyNotificationScheduler
import app.core.PaymentProcessor
import app.core.Price
import app.core.VehicleInfo
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone; a trip starting on the journey bus schedules the max-trip-duration
 * worker after the Remote Config's longest trip (1440 minutes).
 */
@RunWith(RobolectricTestRunner::class)
class JourneyNotificationSchedulerTest {

    private lateinit var workManager: WorkManagerImpl

    /** The vehicle price part (PaymentProcessor's implementation) is not in the build. */
    private val noPrice = object : PaymentProcessor {
        override fun processPayment(vehicle: VehicleInfo): Observable<Price.Priced> = Observable.empty()
    }

    @Before
    fun setUp() {
        shadowOf(Looper.getMainLooper()).idle()
        // As WorkManager's test helper sets it up: work runs at once on the calling thread.
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        workManager = WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration, WorkManagerTaskExecutor(direct), true)
        WorkManagerImpl.setDelegate(workManager)
    }

    @After
    fun tearDown() = stopKoin()

    private fun scheduled() = workManager.getWorkInfosForUniqueWork("MAX_TRIP_DURATION_EXCEEDED_WORKER_TAG").get()

    @Test
    fun aStartedTripSchedulesTheMaxDurationWorkerOnce() {
        val koin = GlobalContext.get().koin
        val bus = koin.get<ActionStateSource>()
        JourneyNotificationScheduler(bus, noPrice, koin.get())

        bus.setState(Journey(id = "journey-1", status = Journey.JourneyStatus.ON_BOOK_READY))
        assertTrue(scheduled().isEmpty())

        bus.setState(Journey(id = "journey-1", status = Journey.JourneyStatus.IN_TRIP))
        val work = scheduled().single()
        val spec = workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!
        assertEquals(1440L, TimeUnit.MILLISECONDS.toMinutes(spec.initialDelay))
        assertEquals(1440L, spec.input.getLong("KEY_MAX_DURATION_MINUTES", -1))

        // Later polls of the same trip keep the countdown running.
        bus.setState(Journey(id = "journey-1", status = Journey.JourneyStatus.IN_TRIP))
        assertEquals(work.id, scheduled().single().id)
    }
}
