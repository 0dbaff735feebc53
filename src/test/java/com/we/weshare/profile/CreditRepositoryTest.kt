package com.we.weshare.profile

import android.os.Looper
import app.core.CreditSource
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.UserCreditsProvider
import app.core.toSource
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.CreditEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.PromotionEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * The app starts as on a phone; its credit list (UserCreditsProvider on the "/promotions/"
 * Retrofit) holds the credits the local backend keeps for the user.
 */
@RunWith(RobolectricTestRunner::class)
class CreditRepositoryTest {

    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theCreditListHoldsTheRedeemedPromotionsAndServiceCredits() {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        backend.promotions.promotions["WELCOME10"] = PromotionEndpoints.Promotion(10.0, "EUR", "REDEEM", 6)
        backend.promotions.redeemed += "WELCOME10"
        backend.credits.serviceCredits += CreditEndpoints.ServiceCredit("Sorry", 5.0, "EUR", now.minusDays(1), now.plusDays(30))
        backend.credits.serviceCredits += CreditEndpoints.ServiceCredit("Old", 7.0, "EUR", now.minusDays(60), now.minusDays(1))

        shadowOf(Looper.getMainLooper()).idle()
        loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } })
        val koin = GlobalContext.get().koin
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway")

        val observer = koin.get<UserCreditsProvider>().getUserCredits().test()
        while (observer.valueCount() == 0 && observer.errorCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val credits = observer.values().single()

        assertEquals(15.0, credits.totalAmountAvailable, 0.0)
        assertEquals("EUR", credits.currency)
        assertEquals(listOf("WELCOME10" to CreditSource.PROMOTION, "Sorry" to CreditSource.SERVICE, "Old" to CreditSource.SERVICE),
            credits.items.map { it.description to it.source.toSource() })
        assertEquals(listOf(10.0, 5.0, 0.0), credits.items.map { it.availableAmount })
        assertEquals(now.plusDays(30).toInstant().epochSecond, credits.items[1].validityEndDate.time / 1000)
    }
}
