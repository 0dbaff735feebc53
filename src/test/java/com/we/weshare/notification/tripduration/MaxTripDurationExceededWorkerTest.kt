package com.we.weshare.notification.tripduration

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.core.ApiClient
import app.core.IntentFactory
import app.core.KeyValueSink
import app.core.LimitAlertType
import app.core.NotificationPublisher
import com.we.weshare.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

/** The worker WorkManager runs when a trip reaches the configured maximum duration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaxTripDurationExceededWorkerTest {

    private val shownInApp = mutableListOf<Pair<String, String>>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theNotificationGivesTheMaximumInWholeDaysRoundedDown() {
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(module {
                single<ApiClient> { NotificationPublisher(context, NotificationManagerCompat.from(context)) }
                // The pricing part's intent factory and in-app message sink are not in the build.
                single<IntentFactory> {
                    object : IntentFactory {
                        override fun createIntent(context: Context, limitAlertType: LimitAlertType) =
                            Intent(context, SplashActivity::class.java)
                    }
                }
                single<KeyValueSink> {
                    object : KeyValueSink {
                        override fun put(key: String, value: String) { shownInApp += key to value }
                    }
                }
            })
        }
        // As WorkManager's test helper sets it up: work runs at once on the calling thread.
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(direct), true))

        val request = OneTimeWorkRequestBuilder<MaxTripDurationExceededWorker>()
            .setInputData(workDataOf("KEY_MAX_DURATION_MINUTES" to 2879L))
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get().state)
        val body = "A trip may last at most 1 days. Please end your trip."
        assertEquals(listOf("Maximum trip duration exceeded" to body), shownInApp)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(18962)
        assertEquals(body, shadowOf(notification).contentText)
    }
}
