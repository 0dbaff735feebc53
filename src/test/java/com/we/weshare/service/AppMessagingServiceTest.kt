package com.we.weshare.service

import android.os.Looper
import app.core.ExternalLinkHandler
import app.core.ScreenStateHolder.LoadState
import com.we.weshare.SignedInSession
import com.we.weshare.WeshareApplication
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone; FCM hands AppMessagingService a new token while Remote Config is
 * still being fetched, and the token reaches the backend once the app is READY.
 */
@RunWith(RobolectricTestRunner::class)
class AppMessagingServiceTest {

    private val backend = LocalBackend().start()

    private val session = SignedInSession

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aTokenThatArrivesBeforeReadyIsSentOnceTheAppIsReady() {
        val app = WeshareApplication.getInstance()
        // Registered before the service's own listener, so the user is signed in when it runs.
        app.state.addListener { state ->
            if (state == LoadState.READY) {
                loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } })
            }
        }
        val service = Robolectric.buildService(AppMessagingService::class.java).get()
        assertEquals(LoadState.INIT, app.state.currentState())

        service.onNewToken("fcm-token-1")
        assertNull(backend.account.fcmToken)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadState.READY, app.state.currentState())
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (backend.account.fcmToken == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("fcm-token-1", backend.account.fcmToken)
    }
}
