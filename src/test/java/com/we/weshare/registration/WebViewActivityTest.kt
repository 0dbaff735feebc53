/*
 * Checks under Robolectric that a help tag with a link starts the web view screen with the tag's
 * title in the toolbar and its link loaded. It also checks that a tel: link no installed app can
 * open is taken by the page's client and leaves the loaded page unchanged. Each test idles the
 * main looper first, builds the screen from an intent (one caught from a chip click, one from
 * createIntent) and reads the result through Robolectric shadows. Koin is stopped after every
 * test.
 */
package com.we.weshare.registration

import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.core.HelpConfigItem
import com.google.android.material.chip.ChipGroup
import com.we.weshare.R
import com.we.weshare.help.view.HelpTagView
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

/** A help tag with a link opens the web view screen, which shows the page under the tag's title. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aHelpTagsLinkOpensInTheWebViewScreen() {
        // Runs the work the application queued on the main looper while starting, before any view
        // is built.
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        val tags = HelpTagView(ContextThemeWrapper(app, R.style.AppTheme), Robolectric.buildAttributeSet().build())
        // Setting data fills the tag view's chip group, so with one item child 0 below is that
        // item's chip.
        tags.data = listOf(HelpConfigItem("Parking", "help_parking", "https://help.example/parking", 0, false))
        tags.findViewById<ChipGroup>(R.id.helpChipGroup).getChildAt(0).performClick()

        // The click starts the screen without building it, so the started intent is read from the
        // application's shadow and built into a real activity.
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Parking", screen.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://help.example/parking", shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** A link on the page that no app on the phone opens (a phone number without a phone app) leaves the page as it is. */
    @Test
    fun aLinkNoAppOpensLeavesThePage() {
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities on, starting an intent that no installed activity resolves throws,
        // as on a device, which is what the tel: link runs into.
        shadowOf(app).checkActivities(true)
        val intent = WebViewActivity.createIntent(app, "Parking", "https://help.example/parking")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = screen.findViewById<WebView>(R.id.webView)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("tel:+4930123456")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // True means the client handled the link itself instead of letting the web view load it;
        // the unchanged last URL shows the help page was not replaced.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        assertEquals("https://help.example/parking", shadowOf(webView).lastLoadedUrl)
    }
}
