/*
 * Runs the worker through a WorkManager that executes at once and checks three outcomes: the work
 * succeeds, a dialog message reaches StateHolder's state, and a notification shows the same body
 * with LIMIT_EXCEEDED in its content intent.
 */
package com.we.weshare.notification.tripduration

import android.app.NotificationManager
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.core.DialogEvent
import app.core.LimitAlertType
import app.core.StateHolder
import com.we.weshare.notification.startAppWithWorkAtOnce
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The worker WorkManager runs when a trip reaches the configured maximum duration, on the app's Koin definitions. */
@RunWith(RobolectricTestRunner::class)
class MaxTripDurationExceededWorkerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theNotificationGivesTheMaximumInWholeDaysRoundedDown() {
        val context = RuntimeEnvironment.getApplication()
        // Must come before WorkManager.getInstance, so the instance returned is the direct
        // delegate.
        startAppWithWorkAtOnce(context)

        // 2879 minutes is one minute short of two days (2880), so rounding down to whole days
        // gives "1 day".
        val request = OneTimeWorkRequestBuilder<MaxTripDurationExceededWorker>()
            .setInputData(workDataOf("KEY_MAX_DURATION_MINUTES" to 2879L))
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        // Idling lets the results that were posted to the main looper land before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get().state)
        val body = "A trip may last at most 1 day. Please end your trip."
        // The in-app dialog of the price-package state, as the map shows it.
        val packages = GlobalContext.get().koin.get<StateHolder>()
        // The state's first value must already be the message, so blockingFirst returns without
        // waiting.
        assertEquals(DialogEvent.Message("Maximum trip duration exceeded", body), packages.getState().blockingFirst())
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(18962)
        assertEquals(body, shadowOf(notification).contentText)
        // The intent the notification opens, read from its PendingIntent.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LimitAlertType.LIMIT_EXCEEDED, opened.getSerializableExtra("EXTRA_PRICING_PACKAGE_EXPIRY_NOTIFICATION"))
    }
}
