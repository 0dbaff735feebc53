/*
 * Calls the price-package endpoints directly through PricePackagesApi, built on the journey
 * Retrofit of a signed-in app, and checks the answers against the local backend's package data.
 * Setup resolves the API and the mapper from Koin once per test. The test then reads a model's
 * packages and chooses one of them for a journey placed in the backend.
 */
package com.we.weshare.pricepackages

import com.we.weshare.signInAgainst
import android.os.Looper
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.PricePackageMapper
import app.core.RemoteConfigKey
import com.we.weshare.SignedInSession
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.RentalEndpoints
import com.we.weshare.pricepackages.domain.PricePackagesApi
import com.we.weshare.pricepackages.domain.dto.UpdatePricePackageRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.time.Instant

/**
 * The app starts as on a phone; PricePackagesApi on its journey Retrofit reaches the local
 * backend: the packages of a vehicle model become the app's PricePackageItems through
 * PricePackageMapper, and one is chosen for the running journey.
 */
@RunWith(RobolectricTestRunner::class)
class PricePackagesApiTest {

    private val backend = LocalBackend(0).start()
    private lateinit var api: PricePackagesApi
    private lateinit var mapper: PricePackageMapper

    @Before
    fun setUp() {
        val koin = signInAgainst(backend)
        // Retrofit.create builds the interface over the same instance that the app resolves under
        // the "/journey/" qualifier.
        api = koin.get<Retrofit>(named("/journey/")).create(PricePackagesApi::class.java)
        mapper = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theModelsPackagesAreOfferedAndOneIsChosenForTheJourney() = runBlocking {
        // The three nulls leave the request's remaining optional parameters unset; each returned
        // item is converted by the mapper in order.
        val offered = api.getPricingPackages("ID.3", null, null, null).data.map(mapper::convert)
        assertEquals(listOf("pkg-3h", "pkg-1d"), offered.map { it.id })
        assertEquals(listOf("3 hours", "1 day"), offered.map { it.formattedDuration })
        // A package that is only offered carries no expiry.
        assertNull(offered[0].expiryDateTime)

        val journey = RentalEndpoints.Journey("journey-1", backend.rental.vehicles[0], "profile-1", Instant.now())
        // The journey is placed in the backend before the update, so the request names a journey
        // the backend knows.
        backend.rental.journey = journey
        val chosen = api.updatePricingPackage(FirebaseData(UpdatePricePackageRequest("journey-1", "pkg-1d"))).data
        assertEquals("pkg-1d", chosen.id)
        // Once chosen, the package comes back with an expiry set.
        assertNotNull(chosen.expiryDateTime)
        assertEquals("pkg-1d", backend.pricePackages.chosen["journey-1"])
    }
}
