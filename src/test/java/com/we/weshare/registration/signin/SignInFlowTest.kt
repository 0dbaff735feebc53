package com.we.weshare.registration.signin

import com.we.weshare.atStart
import com.we.weshare.waitFor
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import app.core.AccountService2
import app.core.AuthPrefsDefinition
import app.core.CityAdapter
import app.core.CityListItem
import app.core.CityService
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.registration.city.CitySelectionActivity
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture

/**
 * Sign-in from the app's start: the magic link's policy and token hint go through AppAuth to the
 * sign-in stand-in, whose redirect comes back through AppAuth's activities to the app's
 * completion intent, which the city screen hands to the auth state: it exchanges the code and
 * keeps the stand-in's token for the account, whose registration starts with the city list.
 */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    private val backend = LocalBackend(0)
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get().koin

    @Before
    fun setUp() {
        backend.start()
        atStart { koin ->
            val config = koin.get<FeatureConfigService>()
            config.setValue(RemoteConfigKey.AZURE_BASE_URL.key, backend.signIn.baseUrl + "/auth")
            config.setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway")
            config.setValue(RemoteConfigKey.CLOUD_BASE_URL.key, "${backend.baseUrl}/cloud/")
        }
        shadowOf(Looper.getMainLooper()).idle()
        installBrowser()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun magicLinkSignsTheAccountInAtTheCityScreen() {
        // The city screen takes the completion: the code is exchanged, the new account gets the
        // backend's cities to pick from.
        val city = signInAtTheCityScreen()
        waitFor { city.binding.cityList.adapter!!.itemCount > 0 }

        val session = koin.get<ExternalLinkHandler>()
        assertEquals(listOf("Germany", "Berlin"), (city.binding.cityList.adapter as CityAdapter).items.map {
            (it as? CityListItem.CountrySelection)?.countryName ?: (it as CityListItem.CitySelection).city.cityName
        })
        assertEquals("anna@example.com", session.getDetails())
        // The screen keeps the account's e-mail (not its token) for the terms and createUser.
        assertEquals("anna@example.com", city.viewModel.email)
        assertEquals(listOf("anna@example.com"), backend.signIn.signedIn)
        // Stored: the session read back from its preferences has the account.
        assertEquals("anna@example.com", AuthPrefsDefinition(koin.rootScope, emptyParametersHolder()).getDetails())
    }

    @Test
    fun anExistingAccountIsSignedInAtTheCityScreen() {
        backend.account.profile = AccountEndpoints.Profile("1", "anna@example.com", "", emptyMap(), false, mutableListOf())
        backend.account.registrationSteps["VULOG_USER_CREATION"] = "SUCCESS"
        val city = signInAtTheCityScreen()
        waitFor { city.isFinishing }

        // The session is enabled, so the account's user was fetched rather than refused.
        assertTrue(koin.get<ExternalLinkHandler>().isEnabled())
        assertEquals("com.we.weshare.rental.map.MainActivity", nextStarted().component?.className)
        // The account's status and registration steps, which the map's menu shows, are fetched,
        // and the account keeps the city the app shows (the menu's help and imprint are its pages).
        waitFor { koin.get<AccountService2>().getRegistrationSteps().value?.vulogUserCreation == RegistrationStepStatus.SUCCESS }
        waitFor { koin.get<CityService>().getSelectedCity()?.id == "berlin" }
    }

    @Test
    fun anExpiredTokenIsRefreshedAtTheSignInServer() {
        signInAtTheCityScreen()
        val prefs = app.getSharedPreferences("authorizationState", Context.MODE_PRIVATE)
        waitFor { prefs.getString("authorizationState", "")!!.contains("mLastTokenResponse") }
        // The app starts again once the token's lifetime is over.
        val stored = JSONObject(prefs.getString("authorizationState", null)!!)
        stored.getJSONObject("mLastTokenResponse").put("expires_at", System.currentTimeMillis() - 1000)
        prefs.edit().putString("authorizationState", stored.toString()).commit()
        val session = AuthPrefsDefinition(koin.rootScope, emptyParametersHolder())

        // The gateway's calls ask for the token off the main thread.
        val token = CompletableFuture.supplyAsync { session.getRedirectUrl() }
        waitFor { token.isDone }

        assertEquals(session.getSessionId(), token.get())
        assertEquals(listOf("anna@example.com", "anna@example.com"), backend.signIn.signedIn)
    }

    /**
     * The magic link goes through AppAuth and the sign-in stand-in; its completion opens the
     * city screen.
     */
    private fun signInAtTheCityScreen(): CitySelectionActivity {
        val link = Uri.parse("sampleapp://magic?policy=B2C_1A_MAGIC&id_token_hint=" + backend.signIn.hintFor("anna@example.com"))
        open(link)
        shadowOf(Looper.getMainLooper()).idle()
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, nextStarted()).setup()

        // The browser opens the sign-in page, which sends it back to the app's redirect URI.
        val browserIntent = nextStarted()
        val page = URL(browserIntent.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
        val redirect = Uri.parse(page.getHeaderField("Location"))
        assertEquals("sampleapp", redirect.scheme)

        open(redirect)
        management.pause().newIntent(nextStarted()).resume()
        val completion = nextStarted()
        assertEquals("com.we.weshare.registration.city.CitySelectionActivity", completion.component?.className)
        return Robolectric.buildActivity(CitySelectionActivity::class.java, completion).setup().get()
    }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /** Opens [link] in the activity the system resolves it to, as the mail app or the browser does. */
    private fun open(link: Uri) {
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), view).setup()
    }

    /** A browser that handles http and https links, as AppAuth looks for one. */
    private fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}
