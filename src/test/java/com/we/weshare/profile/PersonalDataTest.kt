/*
 * Checks the personal-data screen against a local backend whose profile each test sets, together
 * with flags in the feature configuration. Most tests sign in, place a profile, trigger the
 * journey fetch and build PersonalDataActivity. They then wait for views or view-model values to
 * reflect the backend data. Others drive the screen's actions: the address and mobile-number
 * changes, the fingerprint switch without device biometrics, and account deletion. Log-out is
 * checked too: it removes the push token, clears the session and returns to the welcome screen.
 */
package com.we.weshare.profile

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.core.DriversLicenseDataBinding
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.RentalRepository
import app.core.UserAddress2
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.profile.delete.DeleteAccountActivity
import com.we.weshare.profile.mobilenumber.UpdateMobileNumberActivity
import com.we.weshare.profile.personaldata.ui.PersonalDataActivity
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel
import com.we.weshare.registration.signin.WelcomeActivity
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * The personal-data screen (the side menu opens it by class name, here its intent) shows the
 * signed-in user's name, mobile number, e-mail and address as the backend holds them, and offers
 * the account's actions.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalDataTest {

    /**
     * Built and started per test instance; tearDown stops it.
     */
    private val backend = LocalBackend(0).start()

    /**
     * Stops the Koin context set up by each test's sign-in, then shuts the backend down.
     */
    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** Signed in, the cloud functions' base URL on the backend stand-in too. */
    private fun signIn() = signInAgainst(backend).also {
        // Points the cloud base URL at the backend's /cloud/ path after sign-in, so requests built
        // from it reach the local backend.
        it.get<FeatureConfigService>().setValue(RemoteConfigKey.CLOUD_BASE_URL.key, "${backend.baseUrl}/cloud/")
    }

    /** The screen once the journey the signed-in app's scheduler fetches is there (the screen waits for its status). */
    private fun openScreen(koin: Koin): PersonalDataActivity {
        // The fetch is subscribed before the screen is built; the returned subscription is not
        // kept.
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        return Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
    }

    /**
     * A fresh Profile on every call, so a test can change its copy with apply without affecting
     * the others.
     */
    private fun profile() = AccountEndpoints.Profile(
        id = "user-1", email = "user@example.com", phone = "+4915112345678",
        address = mapOf("streetName" to "Hauptstrasse", "houseNumber" to "12", "zipCode" to "10115", "city" to "Berlin", "country" to "DE"),
        marketingConsent = false, serviceAgreements = mutableListOf(), firstName = "Erika", lastName = "Muster",
    )

    @Test
    fun theScreenShowsTheUsersDetailsFromTheBackend() {
        val koin = signIn()
        // Set after sign-in and before the screen opens, so the screen's load reads it.
        backend.account.profile = profile()
        val screen = openScreen(koin)
        val name = screen.findViewById<TextView>(R.id.pd_name)
        // The fields are filled asynchronously; an empty name means the load has not finished yet.
        waitFor { name.text.isNotEmpty() }
        assertEquals("Erika Muster", name.text.toString())
        // The stored +4915112345678 is shown grouped as +49, then 1511, then 2345678.
        assertEquals("+49 1511 2345678", screen.findViewById<TextView>(R.id.pd_phone).text.toString())
        assertEquals("user@example.com", screen.findViewById<TextView>(R.id.pd_email).text.toString())
        // Street and house number are joined by a space, followed by zip code and city; the
        // country DE is not shown.
        assertEquals("Hauptstrasse 12, 10115 Berlin", screen.findViewById<TextView>(R.id.pd_address).text.toString())
    }

    /** A house number kept in the street field leaves the stored street with a trailing space. */
    @Test
    fun theAddressChangeOpensWithTheStreetAndNumberOfAnAddressWithoutItsOwnNumber() {
        val koin = signIn()
        backend.account.profile = profile().apply {
            // The house number sits inside the street field, and houseNumber is empty.
            address = mapOf("streetName" to "Hauptstrasse 12", "houseNumber" to "", "zipCode" to "10115", "city" to "Berlin", "country" to "DE")
        }
        val screen = openScreen(koin)
        val address = screen.findViewById<TextView>(R.id.pd_address)
        waitFor { address.text.isNotEmpty() }

        screen.findViewById<View>(R.id.pd_address_update).performClick()
        // The expected event splits "Hauptstrasse 12" back into the street Hauptstrasse and the
        // number 12, next to the stored zip code, city and country.
        assertEquals(
            PersonalDataViewModel.ViewEvent.OpenUpdateAddress(UserAddress2("Hauptstrasse", "12", "10115", "Berlin", "", "DE")),
            screen.viewModel.viewEvents.value,
        )
    }

    @Test
    fun switchingOnTheFingerprintWithoutDeviceBiometricsTurnsTheSwitchBackOff() {
        val koin = signIn()
        // Set before the screen is built; the switch is expected to be shown with this flag on.
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.IS_BIOMETRICS_ENABLED.key, "true")
        val context = RuntimeEnvironment.getApplication()
        // Robolectric's shadow makes the device report that it cannot authenticate.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val screen = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        val switch = screen.findViewById<CompoundButton>(R.id.pd_fingerprint_switch)
        assertTrue(switch.isShown)

        switch.performClick()
        // The switch turns back off after the click, possibly asynchronously, so the test waits
        // for it.
        waitFor { !switch.isChecked }
        assertEquals(false, screen.viewModel.isPinEnabled.value)
    }

    @Test
    fun aLicenceDueForValidationOffersItsUpdateWhileNoRentalRuns() {
        val koin = signIn()
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.DL_REVALIDATION.key, "true")
        // A licence marked REQUIRED with a validity date, which the row shows as "Valid until Jun
        // 30, 2030" below.
        backend.account.profile = profile().apply { revalidationState = "REQUIRED"; licenceValidUntil = "2030-06-30" }
        val screen = openScreen(koin)
        // The licence row is a data-binding include, so its binding is read from its root view.
        val licence = DataBindingUtil.getBinding<DriversLicenseDataBinding>(screen.findViewById(R.id.pd_drivers_license))!!
        waitFor { licence.title.text.isNotEmpty() }
        assertEquals(screen.getString(R.string.personal_data_driver_license_status_required), licence.title.text.toString())
        assertEquals("Valid until Jun 30, 2030", licence.subtitle.text.toString())
        assertEquals(screen.getString(R.string.personal_data_driver_license_update), licence.action.text.toString())
    }

    @Test
    fun thePhoneRowsChangeOpensTheMobileNumberChange() {
        signIn()
        backend.account.profile = profile()
        // Built directly, without the journey fetch of openScreen, before the row is clicked.
        val screen = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.pd_phone_update).performClick()
        assertEquals(UpdateMobileNumberActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun whileNoRentalRunsTheDeleteButtonShowsAndOpensTheAccountDeletion() {
        backend.account.profile = profile()
        val screen = openScreen(signIn())
        val delete = screen.findViewById<View>(R.id.pd_delete_account)
        // The button is clicked only once it is both visible and enabled, since the screen settles
        // after its data loads.
        waitFor { delete.isShown && delete.isEnabled }
        delete.performClick()
        assertEquals(DeleteAccountActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun logOutDeletesThePushTokenClearsTheSignInAndGoesBackToTheStart() {
        var cleared = false
        // Delegates to SignedInSession and overrides only clear, so the flag records sign-out
        // while every other member behaves as signed in.
        val koin = signInAgainst(backend, object : ExternalLinkHandler by SignedInSession { override fun clear() { cleared = true } })
        backend.account.profile = profile()
        // A stored push token; the test waits for its removal.
        backend.account.fcmToken = "push-token"
        val screen = openScreen(koin)
        val logOut = screen.findViewById<View>(R.id.pd_toggle)
        waitFor { logOut.isEnabled }
        logOut.performClick()
        // Three waits, one for each effect of the log-out: the token removed, the session cleared
        // and the screen finishing.
        waitFor { backend.account.fcmToken == null }
        waitFor { cleared }
        waitFor { screen.isFinishing }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
