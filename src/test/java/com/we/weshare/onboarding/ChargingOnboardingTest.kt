/*
 * Checks that the charging onboarding, opened through AppSession, shows a plug reward stored in
 * RentalStateStore and then clears it, or closes by itself when none is stored. setUp idles the
 * main looper so the app loads Koin, then takes the store that the tests fill before opening the
 * screen. Koin is stopped after each test.
 */
package com.we.weshare.onboarding

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.core.AppSession
import app.core.CarModel
import app.core.OnboardingVehicle
import app.core.RentalStateStore
import com.we.weshare.R
import com.we.weshare.onboarding.charging.ChargingOnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app starts as on a phone; its navigation opens the charging onboarding for an electric car
 * (the PIN screen's StartChargingOnboarding event; a plain activity stands in for the PIN screen).
 */
@RunWith(RobolectricTestRunner::class)
class ChargingOnboardingTest {

    private lateinit var store: RentalStateStore

    @Before
    fun setUp() {
        // Idling first lets the app load its Koin modules; without it, GlobalContext has no store
        // to give.
        shadowOf(Looper.getMainLooper()).idle()
        store = GlobalContext.get().koin.get()
    }

    @After
    fun tearDown() = stopKoin()

    private fun openChargingOnboarding(): Activity {
        // AppSession starts the next screen from this host, so the started intent is read back
        // from it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GlobalContext.get().koin.get<AppSession>()
            .openChargingOnboarding(host, OnboardingVehicle(CarModel.ID_3, "http://127.0.0.1/images"))
        val intent = shadowOf(host).nextStartedActivity
        // Builds whichever activity the intent names, so the test then asserts the class itself.
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun theStoredPlugRewardIsShownOnceAndThenForgotten() {
        // The reward is stored under the vehicle id "vehicle-1" with the text "5 €".
        store.putValue("vehicle-1", "5 €")

        val screen = openChargingOnboarding()
        // Lets the screen's reading of the store and its layout updates finish.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen is ChargingOnboardingActivity)
        assertEquals(screen.getString(R.string.charging_onboarding_headline, "5 €"),
            screen.findViewById<TextView>(R.id.headline).text.toString())
        assertFalse(screen.isFinishing)
        // Once shown, the token is null and the entry is gone, so a second opening would find no
        // reward.
        assertNull(store.getToken())
        assertFalse(store.hasEntry("vehicle-1"))
    }

    @Test
    fun withoutAStoredRewardTheScreenClosesByItself() {
        val screen = openChargingOnboarding()
        shadowOf(Looper.getMainLooper()).idle()

        // With no stored reward, the screen finishes itself once the looper is idle.
        assertTrue(screen.isFinishing)
    }
}
