/*
 * Checks how PackageExpiryNotifier turns an expiry time into two unique works, and how
 * rescheduling and cancelling change them. setUp idles the main looper so the app starts and loads
 * Koin, then installs a WorkManagerImpl that runs on a direct executor. The helpers read each
 * unique name's single work and its stored initial delay in whole minutes. Koin is stopped after
 * each test.
 */
package com.we.weshare.notification.pricingpackages

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.PackageExpiryNotifier
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * The app starts as on a phone; a selected price package's expiry schedules the two notification
 * workers: "expiring" the Remote Config offset (900 s, whole minutes) before the expiry, "expired"
 * at it.
 */
@RunWith(RobolectricTestRunner::class)
class PackageExpiryNotifierTest {

    /**
     * Kept as the impl type because the work database and its workSpecDao are reached through it.
     */
    private lateinit var workManager: WorkManagerImpl

    @Before
    fun setUp() {
        // Lets the app's start finish, so GlobalContext holds the notifier's Koin definition.
        shadowOf(Looper.getMainLooper()).idle()
        // As WorkManager's test helper sets it up: work runs at once on the calling thread.
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        val context = RuntimeEnvironment.getApplication()
        workManager = WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(direct), true)
        // WorkManager.getInstance then returns this same instance, so work the notifier enqueues
        // lands in the database the tests read.
        WorkManagerImpl.setDelegate(workManager)
    }

    @After
    fun tearDown() = stopKoin()

    private fun notifier() = GlobalContext.get().koin.get<PackageExpiryNotifier>()

    /**
     * single() fails unless the unique name holds exactly one work, so every lookup also checks
     * that no duplicate was queued.
     */
    private fun scheduled(name: String) = workManager.getWorkInfosForUniqueWork(name).get().single()

    /**
     * toMinutes truncates, so a delay of 119 min 59 s reads as 119.
     */
    private fun delayMinutes(work: WorkInfo) =
        TimeUnit.MILLISECONDS.toMinutes(workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.initialDelay)

    @Test
    fun aPackageExpiringInTwoHoursIsAnnouncedFifteenMinutesBeforeAndAtItsEnd() {
        // The extra 30 seconds keeps the truncated delay at 120 even as milliseconds pass between
        // now() and scheduling.
        val expiry = DateTime.now().plusMinutes(120).plusSeconds(30).toString()

        notifier().schedulePackageNotifications(expiry, "0,29 €")

        val expiring = scheduled("PACKAGE_EXPIRING_NOTIFICATION_WORKER_TAG")
        val expired = scheduled("PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG")
        assertEquals(WorkInfo.State.ENQUEUED, expiring.state)
        // About 120.5 minutes minus the 15-minute offset leaves about 105.5, which truncates to
        // 105.
        assertEquals(105L, delayMinutes(expiring))
        assertEquals(120L, delayMinutes(expired))
        // The offset is stored in minutes (900 s becomes 15); -1 comes back only if the key is
        // missing.
        assertEquals(15L, workManager.workDatabase.workSpecDao().getWorkSpec(expiring.id.toString())!!.input.getLong("KEY_OFFSET_VALUE", -1))
        assertEquals("0,29 €", workManager.workDatabase.workSpecDao().getWorkSpec(expired.id.toString())!!.input.getString("KEY_MINUTE_PRICE"))
    }

    /** Choosing another package replaces the pending notifications; ending them cancels both. */
    @Test
    fun reschedulingReplacesTheNotificationsAndCancellingDropsThem() {
        val notifier = notifier()
        notifier.schedulePackageNotifications(DateTime.now().plusMinutes(60).plusSeconds(30).toString(), "0,29 €")
        val first = scheduled("PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG").id

        notifier.schedulePackageNotifications(DateTime.now().plusMinutes(90).plusSeconds(30).toString(), "0,19 €")
        val expired = scheduled("PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG")
        // A new id shows the second call replaced the pending work instead of keeping the first
        // one.
        assertNotEquals(first, expired.id)
        assertEquals(WorkInfo.State.ENQUEUED, expired.state)
        // 90.5 minutes truncates to 90, so the delay comes from the second expiry, not the first.
        assertEquals(90L, delayMinutes(expired))

        notifier.cancelScheduledNotifications()
        for (tag in listOf("PACKAGE_EXPIRING_NOTIFICATION_WORKER_TAG", "PACKAGE_EXPIRED_NOTIFICATION_WORKER_TAG")) {
            // Every work under the tag, the replaced one included, must be CANCELLED; distinct
            // collapses the states to a single entry.
            assertEquals(listOf(WorkInfo.State.CANCELLED),
                WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(tag).get().map { it.state }.distinct())
        }
    }
}
