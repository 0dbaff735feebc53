package com.we.weshare.subscription

import android.os.Looper
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.SubscriptionRepository
import app.core.ya6
import com.we.weshare.SignedInSession
import com.we.weshare.account.data.Status
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.Completable
import io.reactivex.observers.BaseTestConsumer
import com.we.weshare.http.error.ActivateSubscriptionException

/**
 * The app starts as on a phone; its SubscriptionRepository (account domain Retrofit) activates and
 * cancels WeShare+ at the local backend, which takes the payment from the method on file.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryTest {

    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    private lateinit var repository: SubscriptionRepository

    @Before
    fun setUp() {
        shadowOf(Looper.getMainLooper()).idle()
        loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } })
        val koin = GlobalContext.get().koin
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway")
        repository = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun <T> ya6<T>.await(): T = test().also { it.idleUntilDone() }.values().single()

    private fun Completable.await(): Throwable? = test().also { it.idleUntilDone() }.errors().firstOrNull()

    private fun BaseTestConsumer<*, *>.idleUntilDone() {
        while (completions() == 0L && valueCount() == 0 && errorCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun activationNeedsAPaymentMethodThenCancellationStopsTheRenewal() {
        val refused = repository.activateSubscription().await() as ActivateSubscriptionException
        assertEquals(6000, refused.code)
        assertEquals(Status.INACTIVE, repository.getSubscriptionStatus().await().status)

        backend.subscription.paymentMethod = mapOf("paymentType" to "PAYPAL", "email" to "user@example.com")
        assertNull(repository.activateSubscription().await())
        val active = repository.getSubscriptionStatus().await()
        assertEquals(Status.ACTIVE, active.status)
        assertTrue(active.renew)
        assertTrue(active.remainingDays in 29..30)

        assertNull(repository.cancelSubscription().await())
        val cancelled = repository.getSubscriptionStatus().await()
        assertEquals(Status.ACTIVE, cancelled.status)
        assertFalse(cancelled.renew)
        assertEquals(active.estimatedCycleEnd, cancelled.estimatedCycleEnd)
        assertFalse(backend.subscription.renew)
    }
}
