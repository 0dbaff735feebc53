package com.we.weshare.registration.signin

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.core.UserSettingsStore
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.PromotionEndpoints
import com.we.weshare.splash.SplashActivity
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The welcome screen opened from the splash checks the stored promotion code and shows its credit;
 * it prompts an app the backend's version check calls outdated to update.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomePromotionTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = LocalBackend(port = 0).start()
    private lateinit var welcome: ActivityController<WelcomeActivity>

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun startSplash() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("gateway_base_url", "${backend.baseUrl}/gateway").apply()
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the welcome screen the splash started and waits for its first dialog's title. */
    private fun welcomeDialogTitle(): String {
        welcome = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        var dialog = ShadowDialog.getLatestDialog()
        // The version check retries a failure four times (about 2.5 s) before it is passed on.
        for (i in 0 until 1000) {
            if (dialog != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            dialog = ShadowDialog.getLatestDialog()
        }
        return dialog!!.findViewById<TextView>(R.id.dialogTitle).text.toString()
    }

    /** Gives a repeated promotion check time to show a dialog too (about a second). */
    private fun settle() = repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun storedPromotionCodeShowsItsCreditInADialog() {
        backend.promotions.promotions["WELCOME5"] = PromotionEndpoints.Promotion(5.0, "EUR", "REGISTRATION", 3)
        startSplash()
        // The code a promotion link leaves (PromotionDeepLinkHandler).
        GlobalContext.get().koin.get<UserSettingsStore>().removeToken("WELCOME5")

        assertEquals(app.getString(R.string.registration_promo_dialog_success_title), welcomeDialogTitle())
    }

    @Test
    fun aCodeStoredAfterTheScreenWasLeftAndResumedShowsItsCreditOnce() {
        backend.promotions.promotions["WELCOME5"] = PromotionEndpoints.Promotion(5.0, "EUR", "REGISTRATION", 3)
        backend.promotions.promotions["WELCOME10"] = PromotionEndpoints.Promotion(10.0, "EUR", "REGISTRATION", 6)
        startSplash()
        val settings = GlobalContext.get().koin.get<UserSettingsStore>()
        settings.removeToken("WELCOME5")
        welcomeDialogTitle()

        // The resume shows the stored code's credit again; the new code shows its own once.
        welcome.pause().resume()
        waitFor { ShadowDialog.getShownDialogs().size == 2 }
        settings.removeToken("WELCOME10")
        waitFor { ShadowDialog.getShownDialogs().size >= 3 }
        settle()
        assertEquals(3, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun anAppTheBackendCallsOutdatedIsPromptedToUpdate() {
        backend.minimumAppVersion = "99.0"
        startSplash()

        assertEquals(app.getString(R.string.update_dialog_get_latest_version), welcomeDialogTitle())
        // Its button opens the app's page in the store.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveAction).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}",
            shadowOf(app).nextStartedActivity.dataString)
    }
}
