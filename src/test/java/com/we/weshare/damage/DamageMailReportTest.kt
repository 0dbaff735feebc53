/*
 * Checks the e-mail path of the damage report. With NATIVE_DAMAGE_REPORT set to "false", the
 * damage list's report button starts an ACTION_SENDTO intent instead. The test seeds a named
 * profile, sets every registration step to "SUCCESS", and starts a trip through RentalApi. It
 * waits until both the user details and a journey in trip have reached the app before building
 * DamageActivity. The mail's subject and body are then checked against the plate and the user's
 * name.
 */
package com.we.weshare.damage

import android.content.Intent
import android.os.Looper
import android.view.View
import app.core.AccountService2
import app.core.ActionStateSource
import app.core.RemoteConfigKey
import app.core.FeatureConfigService
import app.core.RentalRepository
import com.we.weshare.R
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.JourneyIdAndPinRequest
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The e-mail damage report (with native_damage_report off): the damage list's report button
 * opens the mail app with the report of the running trip's vehicle and the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class DamageMailReportTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theReportButtonWithoutNativeReportingOpensTheMailOfTheTripsVehicleAndUser() {
        // The first and last name here make up the mail's Name line.
        backend.account.profile = AccountEndpoints.Profile("u1", "anna@example.com", "+49", emptyMap(), false, mutableListOf(),
            firstName = "Anna", lastName = "Muster")
        backend.account.registrationSteps.replaceAll { _, _ -> "SUCCESS" }
        val koin = signInAgainst(backend)
        // The flag is set on the started app's FeatureConfigService before the damage list exists,
        // and the account is then fetched again.
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.NATIVE_DAMAGE_REPORT.key, "false")
        koin.get<AccountService2>().refresh()
        val api = koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
        val journey = api.reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-2", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet().data!!
        backend.account.pin = "1234"
        api.journeyStartFunction(FirebaseData(JourneyIdAndPinRequest(journey.id!!, "1234"))).blockingGet()
        // Makes the app fetch the started trip now, without waiting for its own polling.
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        // Waits for two things: the user details' LiveData holds a value, and the first journey
        // ActionStateSource emits is in trip. take(1).test() subscribes anew on each round, so it
        // reads the latest journey.
        waitFor { koin.get<AccountService2>().getUserDetails().value != null && koin.get<ActionStateSource>().journeyObservable().take(1).test().values().any { it.isInTrip() } }

        val list = Robolectric.buildActivity(DamageActivity::class.java).setup().get()
        val report = list.findViewById<View>(R.id.reportDamageButton)
        // The button shows only once the screen has loaded, so it is clicked after that.
        waitFor { report.visibility == View.VISIBLE }
        report.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val mail = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf(list.getString(R.string.report_damage_contact_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(list.getString(R.string.report_damage_mail_subject, "B-WS 102"), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // A started trip has no pending booking: "TNB".
        val lines = mail.getStringExtra(Intent.EXTRA_TEXT)!!.lines()
        assertEquals(listOf("Licence plate: B-WS 102", "Name: Anna Muster", "Booking: TNB"), listOf(lines[0], lines[1], lines[3]))
    }
}
