/*
 * Installs a browser in Robolectric's package manager, then launches MagicLinkReceiverActivity
 * with a view intent for a magic link that has a policy parameter but no token hint. The test
 * checks that no activity was started on the application's shadow and that the receiver is
 * finishing.
 */
package com.we.weshare.http.auth

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app starts as on a phone; a magic link without its token hint starts no authorization (a link
 * with one signs the account in: SignInFlowTest).
 */
@RunWith(RobolectricTestRunner::class)
class MagicLinkReceiverActivityTest {

    @Before
    fun setUp() {
        // Drains start-up work from the main looper before the browser is installed.
        shadowOf(Looper.getMainLooper()).idle()
        installBrowser()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun linkWithoutTokenHintStartsNoAuthorization() {
        // Only the policy parameter is present; the token hint is absent.
        val link = Uri.parse("sampleapp://magic?policy=B2C_1A_MAGIC")
        val controller = Robolectric.buildActivity(
            MagicLinkReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, link)
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // Read from the application's shadow, where started activities are recorded.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(controller.get().isFinishing)
    }

    /** A browser that handles http and https links, as AppAuth looks for one. */
    private fun installBrowser() {
        // A made-up package and activity name, used only to register the browser.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // The package info carries one signature, so lookups that ask for package signatures find
        // it.
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        pm.addActivityIfNotPresent(browser)
        // Matches view intents with the BROWSABLE and DEFAULT categories for http and https data.
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}
