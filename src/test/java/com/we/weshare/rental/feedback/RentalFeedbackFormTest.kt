/*
 * Checks the URL that RentalFeedbackFormActivity loads into its web view. The form is chosen by
 * the JVM default locale, and the query is built from the device and an optional vehicle extra.
 * Each test first sets the default locale. loadedUrl then builds the intent, runs the activity
 * through setup and reads the last URL loaded by the shadow web view. tearDown restores the locale
 * and stops Koin, so the next test starts with neither left over.
 */
package com.we.weshare.rental.feedback

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.core.Pricing
import app.core.PricingSet
import app.core.VehicleInfo
import app.core.WeLocation
import com.we.weshare.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * The rental feedback form, opened by its intent (no file of the first commit opens it):
 * the web form of the user's language with the device and, when given, the vehicle in its query.
 */
@RunWith(RobolectricTestRunner::class)
class RentalFeedbackFormTest {

    /**
     * Captured when the test instance is built, before any test changes it, so tearDown can put it
     * back; a locale left over would change which form later tests load.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        stopKoin()
    }

    private fun loadedUrl(vehicle: VehicleInfo?): String {
        // Runs pending main-looper work before the activity is built, so anything queued by the
        // application's start is done first.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = Intent(RuntimeEnvironment.getApplication(), RentalFeedbackFormActivity::class.java)
        // Only a non-null vehicle goes under the "vehicle" key; with null the intent carries no
        // extra at all.
        vehicle?.let { intent.putExtra("vehicle", it) }
        // setup drives create, start and resume, so the web view has been told to load by the time
        // its shadow is read.
        val activity = Robolectric.buildActivity(RentalFeedbackFormActivity::class.java, intent).setup().get()
        return shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
    }

    @Test
    fun formCarriesTheVehicleOfTheTrip() {
        Locale.setDefault(Locale.ENGLISH)
        // One Pricing fills both slots of the PricingSet; only the plate, id, city and model name
        // are asserted below.
        val price = Pricing(1.0, "EUR", null, 0.29, 0.09)
        val vehicle = VehicleInfo(
            "veh-7", "B-WE 123", WeLocation(52.5, 13.4), 80, 240, "https://icons/", PricingSet(price, price),
            "pm", "berlin", "svc", "ID.3 Pro", null, null, false, null, false, true,
        )

        val url = loadedUrl(vehicle)

        // The part after "os=Android_" depends on the device Robolectric reports, so only the
        // prefix is pinned.
        assertTrue(url, url.startsWith("https://forms.example/to/LQuLQv?os=Android_"))
        // Spaces are form-encoded as "+", e.g. "B-WE 123" becomes "B-WE+123"; the vehicle
        // parameters close the query in this order.
        assertTrue(url, url.endsWith("&licensePlate=B-WE+123&vehicleId=veh-7&cityId=berlin&vehicleModel=ID.3+Pro"))
    }

    @Test
    fun germanUsersGetTheGermanFormWithoutVehicleWhenNoneIsGiven() {
        Locale.setDefault(Locale.GERMANY)

        val url = loadedUrl(null)

        // Only the part before '?' is compared, since the query carries device values.
        assertEquals("https://forms.example/to/mkYfG4", url.substringBefore('?'))
        // Without a vehicle the query ends with the app version instead of the vehicle parameters.
        assertTrue(url, url.endsWith("&appVersion=1.75.6975"))
    }
}
