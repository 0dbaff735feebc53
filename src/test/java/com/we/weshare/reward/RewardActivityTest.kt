/*
 * Opens RewardActivity through Robolectric with one of two intents: string extras "currency" and
 * "amount", or a parcelled PermissionRequest under "REWARD". The tests check the screen's text.
 * The default locale is set to Germany before each test and restored afterwards, so money is
 * formatted with a decimal comma and a non-breaking space before the euro sign. The main looper is
 * idled after setup and after clicks, so posted work has run before the asserts.
 */
package com.we.weshare.reward

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.core.Money
import app.core.PermissionRequest
import app.core.PlugCarType
import com.we.weshare.R
import com.we.weshare.reward.ui.reward.RewardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * The app starts as on a phone; the reward screen (no file in the build opens it yet: opened by its
 * intent, as a reward notification's data or a parcelled reward) shows the amount in its currency.
 */
@RunWith(RobolectricTestRunner::class)
class RewardActivityTest {

    /**
     * Read when the instance is built, before setUp changes it, so tearDown can restore the real
     * default.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.GERMANY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        stopKoin()
    }

    private fun open(intent: Intent): RewardActivity {
        val activity = Robolectric.buildActivity(RewardActivity::class.java, intent).setup().get()
        // Posted work from the activity's creation runs here, before any text is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aNotificationsAmountShowsInItsCurrencyAndCloseLeaves() {
        val activity = open(Intent(RuntimeEnvironment.getApplication(), RewardActivity::class.java)
            .putExtra("currency", "EUR").putExtra("amount", "2.5"))
        // The amount string "2.5" must come out with two fraction digits in German format: "2,50",
        // a non-breaking space, then €.
        assertEquals("You earned 2,50\u00a0€", activity.findViewById<TextView>(R.id.rewardTitle).text.toString())

        activity.findViewById<android.view.View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the close click and an idle, the activity must be finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aParcelledChargingRewardTellsWhatItWasFor() {
        val reward = PermissionRequest.PlugCarOnboardingComplete(Money(1.0, "EUR"), PlugCarType.DOUBLE_PLUG)
        val activity = open(Intent(RuntimeEnvironment.getApplication(), RewardActivity::class.java).putExtra("REWARD", reward))
        assertEquals(activity.getString(R.string.double_plug_car_sucess_description, "1,00\u00a0€"),
            activity.findViewById<TextView>(R.id.rewardDescription).text.toString())
    }
}
