/*
 * Tests that the package-expiry scheduler, given an expiry time and a minute price, makes the
 * expiring and the expired notifications appear, and that each carries its own alert type in its
 * content intent. Each test calls scheduleFor, which starts the app with a WorkManager that runs
 * due work at once, fetches PackageExpiryNotifier from the global Koin and schedules, then idles
 * the main looper before anything is checked. Koin is stopped after each test so the next one
 * starts the app afresh.
 */
package com.we.weshare.notification.pricingpackages

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.core.LimitAlertType
import app.core.PackageExpiryNotifier
import app.core.PricePackagesLaunchTrigger
import app.core.StateHolder
import com.we.weshare.notification.startAppWithWorkAtOnce
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's package-expiry scheduler enqueues both workers; due ones run on the app's Koin definitions. */
@RunWith(RobolectricTestRunner::class)
class PackageExpiryNotificationWorkersTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * Order matters: startAppWithWorkAtOnce must run first, so that Koin holds the app's
     * definitions and WorkManager's delegate runs work directly before the notifier is fetched.
     */
    private fun scheduleFor(expiry: DateTime) {
        startAppWithWorkAtOnce(context)
        GlobalContext.get().koin.get<PackageExpiryNotifier>().schedulePackageNotifications(expiry.toString(), "0,29 €")
        // Idling lets anything the workers posted to the main looper finish before the test looks
        // at the notifications.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null when no notification with that id was posted, which assertNull relies on.
     */
    private fun shown(id: Int): Notification? =
        shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(id)

    /**
     * The alert type is read back as a serializable extra from the intent stored in the
     * notification's PendingIntent.
     */
    private fun Notification.alertType() =
        shadowOf(contentIntent).savedIntent.getSerializableExtra("EXTRA_PRICING_PACKAGE_EXPIRY_NOTIFICATION")

    @Test
    fun tenMinutesBeforeExpiryTheExpiringNotificationShowsWithTheConfiguredOffset() {
        // With the 900 s offset, the expiring time falls 5 minutes in the past, so that work is
        // due at once, while the expired work stays 10 minutes out.
        scheduleFor(DateTime.now().plusMinutes(10))

        val expiring = shown(13579)!!
        // Remote Config's default offset is 900 seconds.
        assertEquals("Your price package expires in 15 minutes", shadowOf(expiring).contentTitle)
        assertEquals(LimitAlertType.ALERT, expiring.alertType())
        // The expired notification waits for the expiry itself.
        assertNull(shown(97531))
    }

    @Test
    fun anExpiredPackageShowsTheMinutePriceAndAsksForThePackageChoice() {
        // One minute after the expiry, both scheduled times are already past, so both workers run
        // at once.
        scheduleFor(DateTime.now().minusMinutes(1))

        val expired = shown(97531)!!
        assertEquals("Your trip now continues at 0,29 € per minute.", shadowOf(expired).contentText)
        assertEquals(LimitAlertType.EXPIRED, expired.alertType())
        // Besides the notification, the expired worker emits a launch trigger for the package
        // choice on StateHolder's events; blockingFirst takes the first event.
        val packages = GlobalContext.get().koin.get<StateHolder>()
        assertEquals(PricePackagesLaunchTrigger(launch = true), packages.getEvents().blockingFirst())
    }

    /** Both notifications of a package that has just expired show; each opens with its own alert. */
    @Test
    fun eachNotificationOfAnExpiredPackageOpensWithItsOwnAlert() {
        scheduleFor(DateTime.now().minusMinutes(1))

        assertEquals(LimitAlertType.ALERT, shown(13579)!!.alertType())
        assertEquals(LimitAlertType.EXPIRED, shown(97531)!!.alertType())
    }
}
