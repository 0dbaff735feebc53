package com.we.weshare

import android.os.Looper
import app.core.ScreenStateHolder.LoadState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.we.weshare.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun appStartsAndTheSplashHandsItsLinkOn() {
        val app = RuntimeEnvironment.getApplication() as WeshareApplication
        // The fetched values arrive through the main looper, which has not run yet.
        assertEquals(LoadState.INIT, app.state.currentState())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("http://127.0.0.1:8787/gateway", FirebaseRemoteConfig.getInstance().getString("gateway_base_url"))
        assertNotNull(GlobalContext.getOrNull())
        assertEquals(LoadState.READY, app.state.currentState())
        // With no link the queued navigation ran once READY, and the handler answered with an event.
        assertNotNull(splash.viewModel.navigationEvents.value)
    }
}
