package com.we.weshare.profile

import android.widget.TextView
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.RentalRepository
import com.we.weshare.R
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.profile.personaldata.ui.PersonalDataActivity
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The personal-data screen (J23; the side menu opens it by class name, here its intent) shows the
 * signed-in user's name, mobile number, e-mail and address as the backend holds them.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalDataTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theScreenShowsTheUsersDetailsFromTheBackend() {
        val koin = signInAgainst(backend)
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.CLOUD_BASE_URL.key, "${backend.baseUrl}/cloud/")
        backend.account.profile = AccountEndpoints.Profile(
            id = "user-1", email = "user@example.com", phone = "+4915112345678",
            address = mapOf("streetName" to "Hauptstrasse", "houseNumber" to "12", "zipCode" to "10115", "city" to "Berlin", "country" to "DE"),
            marketingConsent = false, serviceAgreements = mutableListOf(), firstName = "Erika", lastName = "Muster",
        )
        // The journey the signed-in app's scheduler fetches (the screen waits for its status).
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        val screen = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        val name = screen.findViewById<TextView>(R.id.pd_name)
        waitFor { name.text.isNotEmpty() }
        assertEquals("Erika Muster", name.text.toString())
        assertEquals("+49 1511 2345678", screen.findViewById<TextView>(R.id.pd_phone).text.toString())
        assertEquals("user@example.com", screen.findViewById<TextView>(R.id.pd_email).text.toString())
        assertEquals("Hauptstrasse 12, 10115 Berlin", screen.findViewById<TextView>(R.id.pd_address).text.toString())
    }
}
