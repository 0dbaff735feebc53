package com.we.weshare.profile

import com.we.weshare.waitFor
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.ya6
import com.we.weshare.R
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.profile.delete.DeletingAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the deleting screen (its caller, the
 * delete-account screen, is not in the build: it is opened by its intent) deletes the account at
 * the local backend, ends the session and leads to the welcome screen.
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
        override fun handleIntent(intent: Intent): ya6<String> = ya6.just("token")
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(Looper.getMainLooper()).idle()
        loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } })
        GlobalContext.get().koin.get<FeatureConfigService>()
            .setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway")
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }


    /** The texts the Compose screen shows, read from its semantics tree. */
    private fun screenTexts(activity: DeletingAccountActivity): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RootForTest
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        collect(content.semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }

    @Test
    fun theAccountIsDeletedAndTheUserSignedOutToTheWelcomeScreen() {
        backend.account.profile = AccountEndpoints.Profile(
            id = "user-1", email = "user@example.com", phone = "+4915100000000", address = emptyMap(),
            marketingConsent = false, serviceAgreements = mutableListOf(),
        )
        backend.account.pin = "1234"
        val screen = Robolectric.buildActivity(DeletingAccountActivity::class.java).setup().get()
        waitFor { screen.isFinishing }
        assertNull(backend.account.profile)
        assertNull(backend.account.pin)
        assertFalse(signedIn)
        assertEquals("com.we.weshare.registration.signin.WelcomeActivity", shadowOf(app).nextStartedActivity.component?.className)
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
