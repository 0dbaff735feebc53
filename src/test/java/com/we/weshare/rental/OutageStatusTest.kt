/*
 * Checks GetOutageStatus three ways: through Koin against the local backend's status page, with a
 * hand-made StatusApi that fails on the main thread, and through outageTypeOf on fixed component
 * lists. The status page URL is written into FeatureConfigService via atStart before the looper is
 * idled, so the app's start uses the local backend. The tests wait with waitFor because the check
 * finishes away from the test thread.
 */
package com.we.weshare.rental

import com.we.weshare.atStart
import android.os.Looper
import app.core.FeatureConfigService
import app.core.GetOutageStatus
import app.core.GetOutageStatus.OutageType
import app.core.RemoteConfigKey
import com.we.weshare.http.status.StatusApi
import com.we.weshare.http.status.dto.ComponentResponse
import com.we.weshare.http.status.dto.OutageResponse
import com.we.weshare.waitFor
import io.reactivex.Single
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's status page check reads the local status page's summary and sorts its components. */
@RunWith(RobolectricTestRunner::class)
class OutageStatusTest {

    /**
     * One backend per test instance, stopped in tearDown after Koin.
     */
    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        atStart { it.get<FeatureConfigService>().setValue(RemoteConfigKey.STATUS_PAGE_URL.key, "${backend.baseUrl}/status/") }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theStatusPagesComponentsGiveTheOutageType() {
        val check = GlobalContext.get().koin.get<GetOutageStatus>()
        // With no components reported as down, the check completes without emitting a value.
        check().test().also { waitFor { it.isTerminated } }.assertNoValues().assertComplete()

        backend.statusComponents["journey"] = "partial_outage"
        // Marking journey as partial_outage on the backend makes the same check emit Journey.
        check().test().also { waitFor { it.isTerminated } }.assertValue(OutageType.Journey)
    }

    @Test
    fun thePageIsReadOffTheMainThread() {
        val page = object : StatusApi {
            override fun getStatus() = Single.fromCallable {
                // Throws if run on the main looper's thread, so Global only arrives when the page
                // is read elsewhere.
                check(!Looper.getMainLooper().isCurrentThread) { "network on the main thread" }
                OutageResponse(listOf(ComponentResponse("app", "major_outage")))
            }
        }
        GetOutageStatus(page)().test().also { waitFor { it.isTerminated } }.assertValue(OutageType.Global)
    }

    @Test
    fun theFirstComponentNotOperationalDecidesMaintenanceBeforeItsId() {
        fun type(vararg components: Pair<String, String>) =
            GetOutageStatus.outageTypeOf(components.map { ComponentResponse(it.first, it.second) })

        assertNull(type("app" to "operational"))
        // The journey component gives Maintenance rather than Journey, since under_maintenance is
        // decided before the id.
        assertEquals(OutageType.Maintenance, type("journey" to "under_maintenance"))
        // registration is the first component that is not operational, so it decides Registration
        // even though journey is also down.
        assertEquals(OutageType.Registration, type("app" to "operational", "registration" to "major_outage", "journey" to "major_outage"))
        assertEquals(OutageType.Global, type("app" to "major_outage"))
        assertEquals(OutageType.Partial, type("app" to "partial_outage"))
        // degraded_performance on app falls through to Other.
        assertEquals(OutageType.Other, type("app" to "degraded_performance"))
    }
}
