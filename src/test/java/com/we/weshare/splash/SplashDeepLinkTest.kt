package com.we.weshare.splash

import com.we.weshare.atStart
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.core.ExternalLinkHandler
import app.core.UserSettingsStore
import com.we.weshare.SignedInSession
import com.we.weshare.legal.marketing.MarketingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The app starts as on a phone, signed in, from a link: the link's screen opens over the map. */
@RunWith(RobolectricTestRunner::class)
class SplashDeepLinkTest {

    @After
    fun tearDown() = stopKoin()

    /** Opens the splash with a signed-in user's [path] link; returns the screens it started, in order. */
    private fun follow(path: String): List<String?> {
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedInSession } }) }
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://weshare.example/$path"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
        while (!splash.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(splash.isFinishing)
        // The shadow hands started activities back latest first.
        return generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList().asReversed()
    }

    @Test
    fun aMarketingLinkOpensTheMarketingConsentOverTheMap() {
        assertEquals(listOf("com.we.weshare.rental.map.MainActivity", MarketingActivity::class.java.name), follow("go-to/marketing"))
    }

    @Test
    fun aFriendsPromotionLinkKeepsItsCodeForTheSignUp() {
        follow("promo/SPRING")
        // The code createUser sends as the new account's promoCode.
        assertEquals("SPRING", GlobalContext.get().koin.get<UserSettingsStore>().token)
    }
}
