package com.we.weshare.payment

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.os.Looper
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.PaymentDataFetcher
import app.core.PaymentService
import app.core.RemoteConfigKey
import com.we.weshare.SignedInSession
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.WalletType
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the payment method on file comes from the
 * local backend through the fetcher a payment push calls (PaymentDataFetcher = PaymentService).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentServiceTest {

    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    private val koin get() = GlobalContext.get().koin

    @Before
    fun setUp() {
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }


    @Test
    fun theCardOnFileReachesThePaymentDataAndAFailedLoadKeepsIt() {
        backend.subscription.paymentMethod = mapOf("paymentType" to "CREDIT_CARD", "cardSummary" to "**** 1111", "walletType" to "VISA")
        val service = koin.get<PaymentService>()
        val seen = mutableListOf<PaymentData>()
        service.paymentData.subscribe { seen += it }

        koin.get<PaymentDataFetcher>().fetchPaymentData()
        waitFor { seen.isNotEmpty() }
        assertEquals(listOf(PaymentData.CreditCard("**** 1111", WalletType.VISA)), seen)

        // The backend is out of reach: the load fails and the card stays the latest value.
        backend.stop()
        service.fetchPaymentData()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
    }

    @Test
    fun withoutAPaymentMethodTheBackendAnswersNone() {
        val service = koin.get<PaymentService>()
        var latest: PaymentData? = null
        service.paymentData.subscribe { latest = it }
        service.fetchPaymentData()
        waitFor { latest != null }
        assertEquals(PaymentData.None(), latest)
    }
}
