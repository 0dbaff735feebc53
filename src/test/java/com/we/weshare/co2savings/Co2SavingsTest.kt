package com.we.weshare.co2savings

import android.os.Looper
import app.core.Co2Savings
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.GetCo2SavingsUseCase
import app.core.RemoteConfigKey
import app.core.Result
import com.we.weshare.SignedInSession
import com.we.weshare.http.error.WeShareNetworkException
import com.we.weshare.localbackend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The app starts as on a phone; the rental summary's use case asks the journey service for the CO2
 * that a finished journey saved.
 */
@RunWith(RobolectricTestRunner::class)
class Co2SavingsTest {

    private val backend = LocalBackend(0).start()
    private lateinit var getCo2Savings: GetCo2SavingsUseCase

    private val session = SignedInSession

    @Before
    fun setUp() {
        shadowOf(Looper.getMainLooper()).idle()
        loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } })
        val koin = GlobalContext.get().koin
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway")
        getCo2Savings = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aFinishedJourneysSavingsComeFromItsDistance() = runBlocking {
        backend.co2Savings.record("journey-1", 250)
        val savings = getCo2Savings("journey-1") as Result.Success<Co2Savings>
        assertEquals(250, savings.value.distance)
        assertEquals(30, savings.value.co2Saved)
    }

    @Test
    fun anUnknownJourneyGivesAFailureNotAThrow() = runBlocking {
        val failure = getCo2Savings("no-such-journey") as Result.Failure
        assertEquals(404, (failure.error as WeShareNetworkException).code)
    }
}
