/*
 * Starts the app's Koin graph with SignedInSession bound as the ExternalLinkHandler, points the
 * local backend at a profile with no revalidation state, and has the registration repository
 * report the driving-licence revalidation status. The tests then check what the backend stored and
 * what licence state the account details read back carry. licenceState subscribes to the details
 * stream and drains the main looper until it ends, so each call fetches afresh and sees whatever
 * the backend holds at that moment. The second test turns the DL_REVALIDATION remote-config value
 * off before taking the repository.
 */
package com.we.weshare.dlrevalidation

import com.we.weshare.atStart
import android.os.Looper
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RegistrationRepository
import app.core.RemoteConfigKey
import com.we.weshare.SignedInSession
import com.we.weshare.account.data.RevalidationState
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * After a revalidation identity the app reports the licence PENDING (PATCH updateUser); the
 * licence state the account's details then carry is what the revalidation screens go by.
 */
@RunWith(RobolectricTestRunner::class)
class RevalidationStatusTest {

    private val backend = LocalBackend().start()

    private val session = SignedInSession

    @Before
    fun setUp() {
        // Koin's override = true lets this definition replace the ExternalLinkHandler the app's
        // own modules already declare, so every consumer resolves SignedInSession instead.
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } }) }
        // Drains the main looper so start-up work posted there has run before the profile is set
        // and the tests begin.
        shadowOf(Looper.getMainLooper()).idle()
        // The profile is built without a revalidation argument, so the tests can show the update
        // call is what writes "PENDING".
        backend.account.profile = AccountEndpoints.Profile("user-1", "a@b.de", "+49", emptyMap(), false, mutableListOf())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun licenceState(repository: RegistrationRepository): RevalidationState? {
        val details = repository.getUserDetails().test()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the stream ends or 10 seconds pass. Each round idles the main looper so
        // emissions scheduled on it can be delivered. If the deadline is reached first, the
        // assertions below run on whatever values arrived.
        while (!details.isTerminated && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails on any error before reading values; last() throws if the stream emitted nothing.
        details.assertNoErrors()
        // The stored details come first, then the backend's.
        return details.values().last().driversLicense?.state
    }

    @Test
    fun theReportedPendingStateAndTheBackendsVerdictReachTheLicenceState() {
        val repository = GlobalContext.get().koin.get<RegistrationRepository>()

        runBlocking { repository.updateDlRevalidationStatus() }
        assertEquals("PENDING", backend.account.profile!!.revalidationState)
        assertEquals(RevalidationState.PENDING, licenceState(repository))

        // Only the backend's record changes here: the next licenceState call fetches again, so the
        // new verdict must come from the backend's answer.
        backend.account.profile!!.revalidationState = "VIDEO_CALL_REQUIRED"
        assertEquals(RevalidationState.VIDEO_CALL_REQUIRED, licenceState(repository))
    }

    @Test
    fun withTheRevalidationSwitchedOffTheAccountCarriesNoLicenceState() {
        val koin = GlobalContext.get().koin
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.DL_REVALIDATION.key, "false")
        val repository = koin.get<RegistrationRepository>()

        runBlocking { repository.updateDlRevalidationStatus() }
        assertEquals("PENDING", backend.account.profile!!.revalidationState)
        assertNull(licenceState(repository))
    }
}
