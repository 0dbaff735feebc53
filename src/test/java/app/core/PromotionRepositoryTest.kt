/*
 * Signs into a local backend, then takes UserSettingsStore from Koin and checks its promotion
 * calls against promotions seeded on the backend. Saving a code is expected to register it with
 * the server. Fetching it returns its credit and duration. An unknown code is expected to fail
 * with a 404 network exception. Koin and the backend are torn down after each test.
 */
package app.core

import android.os.Looper
import com.we.weshare.SignedInSession
import com.we.weshare.signInAgainst
import com.we.weshare.http.error.WeShareNetworkException
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.PromotionEndpoints
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's UserSettingsStore (PromotionRepository) against the local backend's promotions. */
@RunWith(RobolectricTestRunner::class)
class PromotionRepositoryTest {

    private val backend = LocalBackend(port = 0).start()

    private val session = SignedInSession

    @Before
    fun setUp() {
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Subscribes at once and pumps the main looper until a value or an error arrives. The loop has
     * no time limit.
     */
    private fun <T> Single<T>.await(): TestObserver<T> = test().also {
        while (it.valueCount() == 0 && it.errorCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun savedRegistrationCodeIsSetWithTheServerAndAnUnknownCodeFails() {
        backend.promotions.promotions["WELCOME5"] = PromotionEndpoints.Promotion(5.0, "EUR", "RIDE", 3)
        val repository = GlobalContext.get().koin.get<UserSettingsStore>()

        repository.saveToken("WELCOME5")
        // token!! expects saveToken to have stored the code locally.
        val promotion = repository.fetchPromotion(repository.token!!).await().values().single()
        // The backend's registration promo code shows that the server received the saved code.
        assertEquals("WELCOME5", backend.promotions.registrationPromoCode)
        assertEquals(Money(5.0, "EUR"), promotion.creditAmount)
        assertEquals(3L, promotion.durationInMonth)

        val unknown = repository.getPromotion("NOPE").await()
        // A code the backend doesn't know has to surface as a WeShareNetworkException carrying the
        // HTTP status 404.
        unknown.assertError { it is WeShareNetworkException && it.code == 404 }
    }
}
