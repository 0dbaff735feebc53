/*
 * Drives the address search screen under Robolectric. A click on the search field must start the
 * places autocomplete for a result, and the place handed back is mapped into an address that goes,
 * with the e-mail from the screen's input, to the manual address step, after which the search
 * screen finishes. The manual button opens that same step with empty fields, and a third test
 * calls PlaceToAddressMapper directly. Each screen is built from addressIntent; the looper is
 * idled before every test and Koin stopped after.
 */
package com.we.weshare.registration.address

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.core.AddressFlowInput
import app.core.AddressSuggestionArgs
import app.core.City
import app.core.Documents
import app.core.WeLocation
import app.core.PlaceToAddressMapper
import app.core.UserAddress2
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The address step that accepting the terms opens (RegistrationStepsTest): the search field opens
 * the places search, the picked place goes on to the manual address step as the registration's
 * address.
 */
@RunWith(RobolectricTestRunner::class)
class AddressStepTest {

    /**
     * A getter, so every use reads the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPickedPlaceGoesOnToTheManualAddressStep() {
        val screen = Robolectric.buildActivity(EnterGoogleAddressActivity::class.java, addressIntent()).setup().get()
        bindingOf(screen).addressInput.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The field starts the autocomplete for a result; it is matched by class name because the
        // activity comes from the places library.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.google.android.libraries.places.widget.AutocompleteActivity", request.intent.component?.className)
        val place = Place(
            "Alexanderplatz 1", "Alexanderplatz 1, 10178 Berlin, Germany",
            AddressComponents.newInstance(
                listOf(
                    AddressComponent("Alexanderplatz", null, listOf("route")),
                    AddressComponent("1", null, listOf("street_number")),
                    AddressComponent("10178", null, listOf("postal_code")),
                    AddressComponent("Berlin", "BE", listOf("locality", "political")),
                    AddressComponent("Germany", "DE", listOf("country", "political")),
                )
            )
        )
        // Hands the place back as the autocomplete would, as an OK result under the "place" extra
        // for the same request intent.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("place", place))
        shadowOf(Looper.getMainLooper()).idle()

        // The manual step is started plainly, not for a result, so it is read from the
        // application's shadow.
        val manual = shadowOf(app).nextStartedActivity
        assertEquals("com.we.weshare.registration.address.EnterManualAddressActivity", manual.component?.className)
        val input = manual.getParcelableExtra<AddressFlowInput.Selected>("enterManualAddressActivityInput")!!
        assertEquals("anna@example.com", input.email)
        // Fields are filled by component type: route, street number, postal code, locality and
        // country; with no administrative_area_level_1 component the fifth field stays null.
        assertEquals(UserAddress2("Alexanderplatz", "1", "10178", "Berlin", null, "Germany"), input.address)
        assert(screen.isFinishing)
    }

    @Test
    fun manualEntryStartsFromAnEmptyAddress() {
        val screen = Robolectric.buildActivity(EnterGoogleAddressActivity::class.java, addressIntent()).setup().get()
        bindingOf(screen).manualAddressButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val input = shadowOf(app).nextStartedActivity.getParcelableExtra<AddressFlowInput.Selected>("enterManualAddressActivityInput")!!
        // Every field starts as an empty string except the fifth, which is null, as for a place
        // without that component.
        assertEquals(UserAddress2("", "", "", "", null, ""), input.address)
    }

    @Test
    fun aPlaceWithoutLocalityTakesItsDistrict() {
        val place = Place(
            null, null,
            AddressComponents.newInstance(
                listOf(
                    AddressComponent("Hauptstraße", null, listOf("route")),
                    AddressComponent("Landkreis Harburg", null, listOf("administrative_area_level_2")),
                    AddressComponent("Niedersachsen", "NI", listOf("administrative_area_level_1")),
                )
            )
        )
        // Without a locality, the level 2 administrative area fills the city and the level 1 area
        // the fifth field; the missing street number, postal code and country become empty
        // strings, not null.
        assertEquals(
            UserAddress2("Hauptstraße", "", "", "Landkreis Harburg", "Niedersachsen", ""),
            PlaceToAddressMapper().convert(place)
        )
    }

    /**
     * The input is put under the extra key the search screen reads, carrying the e-mail the manual
     * step must receive.
     */
    private fun addressIntent() = Intent()
        .setComponent(ComponentName(app, EnterGoogleAddressActivity::class.java))
        .putExtra("enterGoogleAddressActivityInput", AddressSuggestionArgs("anna@example.com", BERLIN, "2026-12-16T10:00:00Z"))

    /**
     * The layout is inflated through data binding, so its binding is fetched back from the content
     * view's first child; the !! fails the test if the layout is not bound.
     */
    private fun bindingOf(screen: EnterGoogleAddressActivity): app.core.GoogleAddressBinding =
        androidx.databinding.DataBindingUtil.getBinding(screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!

    private companion object {
        /**
         * Only this city and the e-mail go into the flow; this file asserts none of the city's
         * values.
         */
        val BERLIN = City(
            "berlin", "Berlin", "Germany", "+49 30 1234", "http://127.0.0.1/help", "http://127.0.0.1/imprint",
            WeLocation(52.52, 13.40), 20.0, Documents("docs", "http://127.0.0.1/terms", "http://127.0.0.1/privacy", 1),
        )
    }
}
