/*
 * Tests the profile sheet's payment row. Each test signs in, sets either backend or device state,
 * and opens the sheet from a host fragment's child fragment manager. It then polls up to 100
 * rounds, sleeping 50 ms and idling only while still waiting, before asserting. The first test
 * puts a credit card on the backend; the second turns on airplane mode and checks only that the
 * progress indicator goes away.
 */
package com.we.weshare.rental.bottomsheet

import com.we.weshare.signInAgainst
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.bottomsheet.info.profileselection.ProfileSelectionDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile sheet, opened as the rental info sheet's "more info" does (its fragment is not in
 * the build): it shows the payment method on file at the backend.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSelectionTest {

    /**
     * A new backend for each test instance, which tearDown stops.
     */
    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theSheetShowsTheCardOnFile() {
        signInAgainst(backend)
        // The payment method is set after sign-in but before the sheet opens; the expected text is
        // the wallet type shown as "Visa", then the card summary.
        backend.subscription.paymentMethod = mapOf("paymentType" to "CREDIT_CARD", "cardSummary" to "**** 1111", "walletType" to "VISA")
        val sheet = openSheet()
        val payment = sheet.requireView().findViewById<TextView>(R.id.profileSelectionPayment)
        // All 100 rounds always run, but each sleeps and idles only while the text is still empty,
        // so the wait is at most about 5 s.
        repeat(100) {
            if (payment.text.isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals("Visa **** 1111", payment.text.toString())
        // The progress shows while the payment method loads, and goes with it.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.profileSelectionLoading).visibility)
    }

    @Test
    fun inAirplaneModeTheProgressGoes() {
        signInAgainst(backend)
        // Airplane mode is turned on through Settings.Global on the Robolectric application's
        // content resolver before the sheet opens.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        val sheet = openSheet()
        val loading = sheet.requireView().findViewById<View>(R.id.profileSelectionLoading)
        // Uses the same polling shape as the first test, waiting only while the progress indicator
        // is visible.
        repeat(100) {
            if (loading.visibility == View.VISIBLE) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals(View.GONE, loading.visibility)
    }

    /** Shows the sheet from a host fragment, as the class comment says. */
    private fun openSheet(): ProfileSelectionDialogFragment {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // commitNow attaches the host fragment at once, so its childFragmentManager can be used on
        // the next lines.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val sheet = ProfileSelectionDialogFragment()
        // The sheet is shown on the host fragment's child manager, tagged with its class name.
        sheet.show(host.childFragmentManager, "ProfileSelectionDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }
}
