package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.we.weshare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseRemoteConfigTest {

    @Test
    fun fetchActivatesTheShippedValuesOnceAndMissingKeysGiveDefaults() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric keeps static state between tests: start from no FirebaseApp, as a new process.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId(context.packageName).build())
        val rc = FirebaseRemoteConfig.getInstance()
        assertTrue(rc.setDefaultsAsync(R.xml.remote_config_defaults).isSuccessful)

        val first = rc.fetchAndActivate()
        assertTrue(first.isSuccessful && first.result)
        assertFalse(rc.fetchAndActivate().result)

        assertEquals("http://127.0.0.1:8787/cloud/", rc.getString("cloud_base_url"))
        assertTrue(rc.getBoolean("useStatusPage"))
        assertEquals(60L, rc.getLong("vehicle_refresh_timer"))
        assertEquals(0.5, rc.getDouble("charging_viewport_extend_factor"), 0.0)
        assertEquals("", rc.getString("stopover_price_change_date"))

        assertEquals("", rc.getString("no_such_key"))
        assertFalse(rc.getBoolean("no_such_key"))
        assertEquals(0L, rc.getLong("no_such_key"))
        assertEquals(0.0, rc.getDouble("no_such_key"), 0.0)
    }
}
