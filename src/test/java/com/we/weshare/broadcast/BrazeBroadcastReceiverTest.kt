/*
 * Sends the notification-opened broadcast as Braze would, limited to the app's own package. It
 * then checks that the manifest's receiver starts SplashActivity with the notification's uri as
 * its data. No backend is started; tearDown only stops the Koin that the app's start creates.
 */
package com.we.weshare.broadcast

import android.content.Intent
import android.os.Looper
import com.we.weshare.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Braze's broadcast for an opened notification reaches the manifest's receiver. */
@RunWith(RobolectricTestRunner::class)
class BrazeBroadcastReceiverTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aClickedDeepLinkOpensTheLauncherWithIt() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent("com.we.weshare.intent.APPBOY_NOTIFICATION_OPENED")
                .setPackage(app.packageName)
                .putExtra("uri", "weshare://promotion/CODE10")
        )
        // The broadcast is delivered on the main looper, so it must be idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        assertEquals("weshare://promotion/CODE10", started.dataString)
    }
}
