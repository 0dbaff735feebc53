/*
 * Writes the local backend's gateway URL into the default shared preferences, then drains the main
 * looper so app start-up runs with it. check() resolves VersionCheckProvider, subscribes to its
 * version check, and idles the looper until the check completes or fails. The test runs it once
 * against the installed version, then raises the backend's minimum version and runs it again.
 */
package com.we.weshare.http.update

import android.os.Looper
import androidx.preference.PreferenceManager
import app.core.VersionCheckProvider
import com.we.weshare.http.error.OutdatedAppException
import com.we.weshare.localbackend.LocalBackend
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's version check (UpdateChecker on the "/support/" Retrofit) against the local backend. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    private val backend = LocalBackend(port = 0).start()

    @Before
    fun setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", "${backend.baseUrl}/gateway").apply()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun check(): TestObserver<Void> =
        GlobalContext.get().koin.get<VersionCheckProvider>().checkVersionFunction().test().also {
            // Has no deadline: the loop ends only on completion or error.
            while (it.completions() == 0L && it.errorCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

    @Test
    fun theInstalledVersionPassesAndAnOutdatedOneFailsAsOutdated() {
        check().assertComplete()

        // Only the backend's minimum changes; the next check asks the backend again and must fail
        // with OutdatedAppException.
        backend.minimumAppVersion = "99.0"
        check().assertError(OutdatedAppException::class.java)
    }
}
