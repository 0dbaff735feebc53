package com.we.weshare.profile

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.content.Intent
import android.os.Looper
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import io.reactivex.Single
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.profile.delete.DeletingAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app starts as on a phone and a user is signed in; the deleting screen, opened by its intent,
 * keeps the session when the backend refuses the deletion (the deletion itself: DeleteAccountTest).
 */
@RunWith(RobolectricTestRunner::class)
class DeletingAccountTest {

    private val backend = LocalBackend(0).start()

    /** Stands in for the signed-in session of the auth part; clear() is the sign-out. */
    private var signedIn = true
    private val session = object : ExternalLinkHandler {
        override fun isEnabled() = signedIn
        override fun getSessionId() = "token"
        override fun getDetails() = "user"
        override fun getRedirectUrl() = "token"
        override fun clear() { signedIn = false }
        override fun setLoading(loading: Boolean) {}
        override fun handleIntent(intent: Intent): Single<String> = Single.just("token")
    }

    private val app get() = RuntimeEnvironment.getApplication()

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
    fun aFailedDeletionKeepsTheSessionAndGoesBackToTheMap() {
        // The backend holds no account for this user: it refuses the deletion.
        val screen = Robolectric.buildActivity(DeletingAccountActivity::class.java).setup().get()

        waitFor { screen.isFinishing }
        assertTrue(signedIn)
        val next = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        assertEquals("com.we.weshare.rental.map.MainActivity", next.component?.className)
    }
}
