/*
 * Tests the price sheet with a fixed Price and no backend. show() builds a host activity, puts the
 * price and the model name "ID.3" under the fragment's argument keys, shows the sheet and idles so
 * its view exists. The tests read the title's text and its bold span, along with the per-minute
 * and per-day prices. Only the wesharePlus flag differs between the two tests.
 */
package com.we.weshare.rental.bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.PriceState
import com.we.weshare.R
import com.we.weshare.rental.bottomsheet.info.pricing.PricingDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The price sheet (opened by its fragment: the rental info sheet that shows it is not in the
 * build) shows the prices it is given under a title in the model's name.
 */
@RunWith(RobolectricTestRunner::class)
class PricingDetailsTest {

    /**
     * Runs any main-looper tasks already pending before a test starts.
     */
    @Before
    fun setUp() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Koin is stopped after each test so that the next test's app starts it afresh.
     */
    @After
    fun tearDown() = stopKoin()

    private fun show(wesharePlus: Boolean): PricingDetailsFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only wesharePlus varies; "€0.29" and "€29.00" are the values the first test expects as
        // the per-minute and per-day texts.
        val price = PriceState.Price("€29.00", "€0.29", "€0.19", "€1.00", 200, "€0.30", false, wesharePlus, 0.29, 1.0)
        val sheet = PricingDetailsFragment()
        sheet.arguments = Bundle().apply {
            putParcelable(PricingDetailsFragment.KEY_PRICING, price)
            putString(PricingDetailsFragment.KEY_MODEL, "ID.3")
        }
        sheet.show(host.supportFragmentManager, "pricing")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun sheetShowsThePricesUnderTheModelInBold() {
        val view = show(wesharePlus = false).requireView()

        val title = view.findViewById<TextView>(R.id.pricingDetailPricesheetTitle).text
        assertEquals("Prices of the ID.3", title.toString())
        // single() requires exactly one StyleSpan on the title, and the next assertions require it
        // to be bold and to cover only "ID.3".
        val bold = (title as Spanned).getSpans(0, title.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals("ID.3", title.subSequence(title.getSpanStart(bold), title.getSpanEnd(bold)).toString())
        assertEquals("€0.29", view.findViewById<TextView>(R.id.perMinuteText).text.toString())
        assertEquals("€29.00", view.findViewById<TextView>(R.id.perDayText).text.toString())
    }

    @Test
    fun subscriberPricesGetTheirOwnTitle() {
        val view = show(wesharePlus = true).requireView()

        // For subscriber prices only the title text is compared.
        assertEquals("Subscriber prices of the ID.3", view.findViewById<TextView>(R.id.pricingDetailPricesheetTitle).text.toString())
    }
}
