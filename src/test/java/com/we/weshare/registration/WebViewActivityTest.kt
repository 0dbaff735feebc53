package com.we.weshare.registration

import android.os.Looper
import android.view.ContextThemeWrapper
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.core.HelpConfigItem
import com.google.android.material.chip.ChipGroup
import com.we.weshare.R
import com.we.weshare.help.view.HelpTagView
import org.junit.After
import org.junit.Assert.assertEquals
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
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        val tags = HelpTagView(ContextThemeWrapper(app, R.style.AppTheme), Robolectric.buildAttributeSet().build())
        tags.data = listOf(HelpConfigItem("Parking", "help_parking", "https://help.example/parking", 0, false))
        tags.findViewById<ChipGroup>(R.id.helpChipGroup).getChildAt(0).performClick()

        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Parking", screen.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://help.example/parking", shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
