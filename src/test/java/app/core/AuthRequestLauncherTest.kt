/*
 * Under Robolectric, registers a fake browser that handles http and https VIEW intents. It takes
 * AuthFlowLauncher from the Koin global context, launches an EMAIL_CODE request, and reads the
 * authorization URI from the started activity's "authIntent" extra. The test checks which path and
 * query values that URI carries.
 */
package app.core

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import com.we.weshare.http.auth.AuthRequestType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sign-in request of each type: its policy, authority and client come from the settings. */
@RunWith(RobolectricTestRunner::class)
class AuthRequestLauncherTest {

    /**
     * Stops the global Koin context so the next test can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun emailSignUpGoesToTheCodeAuthorityWithTheRegisterFlow() {
        // Runs pending main-thread work before the test reads Koin from GlobalContext.
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        val pm = shadowOf(app.packageManager)
        // An installed package with a signature and a browsable http/https VIEW filter gives the
        // launcher a browser it can resolve.
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })

        // The welcome screen starts it from itself, an activity.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        GlobalContext.get().koin.get<AuthFlowLauncher>()
            .launchAuthWithType(screen, true, "instance-1", AuthRequestType.EMAIL_CODE)

        // The activity started next carries the browser intent under "authIntent"; that intent's
        // data is the authorization URI.
        val auth: Uri = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>("authIntent")!!.data!!
        // The path joins the code authority with the email sign-up policy. Client id, flow and
        // prompt come from the request type, and requestId echoes the "instance-1" passed to
        // launchAuthWithType.
        assertEquals("/code-auth/B2C_1A_EMAIL_SIGNUP/oauth2/v2.0/authorize", auth.path)
        assertEquals("local-app-code", auth.getQueryParameter("client_id"))
        assertEquals("register", auth.getQueryParameter("flow"))
        assertEquals("login", auth.getQueryParameter("prompt"))
        assertEquals("instance-1", auth.getQueryParameter("requestId"))
    }
}
