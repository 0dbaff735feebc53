/*
 * Checks the sign-up screen's menu against a LocalBackend that serves the city list. setUp starts
 * the backend and points the cloud base URL at it while the app starts, and the test waits for the
 * city data before clicking the terms and imprint items. The terms item must start a VIEW of the
 * backend's terms page for the default city, and with no city selected the imprint item must start
 * nothing.
 */
package com.we.weshare.registration.signin

import com.we.weshare.atStart
import android.content.Intent
import android.os.Looper
import app.core.CityService
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The registration menu of the sign-in screens opens the documents of the city: the default city
 * until one is selected for the terms; the imprint only for a selected city.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationMenuTest {

    /**
     * Not started here; setUp starts it, so its base URL exists before it is handed to the config.
     */
    private val backend = LocalBackend(0)

    @Before
    fun setUp() {
        backend.start()
        // The cloud URL is set at start, before the city list is fetched from it.
        atStart { it.get<FeatureConfigService>().setValue(RemoteConfigKey.CLOUD_BASE_URL.key, "${backend.baseUrl}/cloud/") }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun termsOpenTheDefaultCitysTermsAndTheImprintNeedsASelectedCity() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        // The city list comes from the backend.
        val cities = GlobalContext.get().koin.get<CityService>()
        val deadline = System.currentTimeMillis() + 5_000
        // A language showing up is the sign the city data arrived; the loop sleeps and idles the
        // looper for up to five seconds.
        while (cities.getLanguage() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        shadowOf(activity).clickMenuItem(R.id.action_terms_and_conditions)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // With no city selected, the terms link is built for berlin, the default city.
        assertEquals("${backend.baseUrl}/legal/berlin/terms", opened?.dataString)

        shadowOf(activity).clickMenuItem(R.id.action_imprint)
        shadowOf(Looper.getMainLooper()).idle()
        // No city is selected, so the imprint item starts no activity.
        assertNull(app.nextStartedActivity)
    }
}
