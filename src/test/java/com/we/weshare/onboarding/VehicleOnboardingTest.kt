package com.we.weshare.onboarding

import com.we.weshare.atStart
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.core.AppSession
import app.core.CarModel
import app.core.ExternalLinkHandler
import app.core.OnboardingVehicle
import com.google.android.material.chip.ChipGroup
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.design.view.LoadingFAB
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The app starts as on a phone; the gateway points at the local backend, which knows whether the
 * engine of the journey's vehicle runs. The app's navigation opens the vehicle onboarding for the
 * rented car's model (its caller, the map, is not in the build: a plain activity stands in for it).
 */
@RunWith(RobolectricTestRunner::class)
class VehicleOnboardingTest {

    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    @Before
    fun setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", "${backend.baseUrl}/gateway").apply()
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** Opens the onboarding as the app does for a vehicle of [model]. */
    private fun openOnboarding(model: CarModel): Activity {
        // The app starts with the gateway the test set.
        shadowOf(Looper.getMainLooper()).idle()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GlobalContext.get().koin.get<AppSession>()
            .openVehicleOnboarding(host, OnboardingVehicle(model, "${backend.baseUrl}/images/${model.name}"))
        val intent = shadowOf(host).nextStartedActivity
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun idleUntil(timeoutMs: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOnboardingEndsByItselfOnceTheCarReportsItsEngineRunning() {
        backend.onboarding.startEngine()

        val screen = openOnboarding(CarModel.E_GOLF)
        assertTrue(screen is OnboardingActivityEGolf)
        // The help tag under the first step offers the unplugging FAQ.
        val chips = screen.findViewById<ChipGroup>(R.id.helpChipGroup)
        assertEquals(1, chips.childCount)
        assertEquals(screen.getString(R.string.onboarding_button_unplug), (chips.getChildAt(0) as TextView).text.toString())
        assertEquals(screen.getString(R.string.eGolf_onboarding_step1_title),
            screen.findViewById<TextView>(R.id.header_step1).text.toString())

        idleUntil(5000) { screen.isFinishing }

        assertTrue(screen.isFinishing)
        assertTrue(backend.onboarding.statusRequests.get() >= 1)
    }

    /**
     * The car stays off: the screen keeps asking and stays, its help tag opens the FAQ; continuing
     * skips the onboarding.
     */
    @Test
    fun whileTheEngineIsOffTheScreenStaysUntilTheUserContinues() {
        val screen = openOnboarding(CarModel.ID_3)
        assertTrue(screen is OnboardingActivityId3)
        assertEquals(screen.getString(R.string.ID_3_onboarding_step2_title),
            screen.findViewById<TextView>(R.id.header_step2).text.toString())

        idleUntil(3000) { backend.onboarding.statusRequests.get() >= 1 }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.onboarding.statusRequests.get() >= 1)
        assertFalse(screen.isFinishing)

        // The help tag opens its FAQ page in the app's web view screen.
        screen.findViewById<ChipGroup>(R.id.helpChipGroup).getChildAt(0).performClick()
        val faq = shadowOf(screen).nextStartedActivity
        assertEquals("com.we.weshare.registration.WebViewActivity", faq.component!!.className)
        assertEquals(screen.getString(R.string.onboarding_unplug_faq_url), faq.getStringExtra("url"))

        // Back does not leave the onboarding.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        screen.findViewById<LoadingFAB>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    /**
     * The backend is out of reach when the screen opens: the poll ends with the error. It starts
     * again when the network comes back, and the running engine ends the onboarding.
     */
    @Test
    fun aPollThatFailedStartsAgainWhenTheNetworkComesBack() {
        val port = java.net.ServerSocket(0).use { it.localPort }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", "http://127.0.0.1:$port/gateway").apply()

        val screen = openOnboarding(CarModel.ID_3)
        // The first status request (after 1 s) finds no server.
        idleUntil(2500) { false }
        val late = LocalBackend(port).start()
        try {
            late.onboarding.startEngine()
            // A poll still running would have asked again by now (every 5 s).
            idleUntil(5000) { late.onboarding.statusRequests.get() > 0 }
            assertEquals(0, late.onboarding.statusRequests.get())
            assertFalse(screen.isFinishing)

            val connectivity = screen.getSystemService(android.net.ConnectivityManager::class.java)
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            idleUntil(5000) { screen.isFinishing }

            assertTrue(screen.isFinishing)
            assertEquals(1, late.onboarding.statusRequests.get())
        } finally {
            late.stop()
        }
    }
}
