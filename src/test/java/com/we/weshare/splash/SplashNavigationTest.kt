package com.we.weshare.splash

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app starts as on a phone, signed out, with no link: the splash leads on to the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class SplashNavigationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signedOutUserIsLedToTheWelcomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.we.weshare.registration.signin.WelcomeActivity", next.component?.className)
        assertTrue(splash.isFinishing)
    }
}
