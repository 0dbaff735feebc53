/*
 * Opens the fragment holder with the failure fragment's class as its FRAGMENT extra and starts a
 * ProcessingFailureFragment for the front side with an error text. It then checks that the text
 * shows in the title, that the detail text is visible, and that a click on cancel finishes the
 * holder with RESULT_CANCELED.
 */
package de.dallavex.ocr.norrilin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.DocumentSide
import com.we.weshare.R
import de.dallavex.ocr.norrilin.ui.failure.ProcessingFailureFragment
import de.dallavex.ocr.norrilin.ui.holder.FragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A failed recognition: the failure screen (NorrilinCore's FailureScreenView) shows the error, and
 * cancel reports no document to the holder, which finishes cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProcessingFailureTest {

    @Test
    fun failureScreenShowsTheErrorAndCancelReportsNoDocument() {
        val intent = Intent().putExtra("FRAGMENT", ProcessingFailureFragment::class.java)
        val holder = Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup().get()
        ProcessingFailureFragment.start(holder.supportFragmentManager, R.id.content, DocumentSide.FRONT, "Glare on the photo")
        // Runs the work that start queued on Robolectric's paused main looper, so the fragment's
        // views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Glare on the photo", holder.findViewById<TextView>(R.id.normal_title).text.toString())
        assertEquals(View.VISIBLE, holder.findViewById<View>(R.id.detail_text).visibility)
        holder.findViewById<View>(R.id.cancel).performClick()

        // No idle follows the click, so the finish and the result code must already be set when
        // performClick returns.
        assertTrue(holder.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(holder).resultCode)
    }
}
