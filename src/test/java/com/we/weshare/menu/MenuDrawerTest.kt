package com.we.weshare.menu

import android.Manifest
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.core.AccountService2
import app.core.CityService
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.featureconfigs.ui.DebugSettingsActivity
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.payment.paymentvalidation.PaymentValidationActivity
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.signInAgainst
import com.we.weshare.triphistory.ui.personal.ContainerActivity
import com.we.weshare.waitFor
import io.reactivex.exceptions.CompositeException
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The map's side menu: the drawer of the map screen holds MenuFragment, whose items follow the
 * signed-in account's state on the backend stand-in and open their screens.
 */
@RunWith(RobolectricTestRunner::class)
class MenuDrawerTest {

    private val backend = LocalBackend(0).start()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The user let the map use the location, so the map asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        koin = signInAgainst(backend)
        backend.account.profile = AccountEndpoints.Profile("u1", "a@b.c", "+49", emptyMap(), false, mutableListOf())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The map opened with its drawer: the app comes to the foreground, which fetches the account's status. */
    private fun mapWithDrawer(): MainActivity {
        val intent = MainActivity.createIntent(app, openDrawer = true, animateDrawer = false)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.item(id: Int) = binding.navigationView.findViewById<TextView>(id)

    @Test
    fun anApprovedUsersDrawerShowsTheMenuAndTripsOpensTheTripHistory() {
        backend.account.registrationSteps.replaceAll { _, _ -> "SUCCESS" }
        val activity = mapWithDrawer()

        waitFor { activity.item(R.id.menuTrips)?.visibility == View.VISIBLE }
        assertEquals(true, activity.binding.drawerLayout.isDrawerOpen(Gravity.START))
        assertEquals("Ready to drive", activity.item(R.id.menuHeader).text.toString())
        // The WeShare+ item is the one the map's tutorial points at.
        assertEquals(View.VISIBLE, activity.item(R.id.subscription).visibility)
        assertEquals(View.GONE, activity.binding.navigationView.findViewById<View>(R.id.menuPaymentStep).visibility)

        activity.item(R.id.menuTrips).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ContainerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The debug item (hidden in production builds) opens the debug settings.
        activity.binding.navigationView.findViewById<View>(R.id.menuDebug).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(DebugSettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theHelpLinkNeedsASelectedCityAndThenOpensTheCitysHelpPage() {
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.CLOUD_BASE_URL.key, "${backend.baseUrl}/cloud/")
        val activity = mapWithDrawer()
        waitFor { activity.item(R.id.menuHelp)?.visibility == View.VISIBLE }

        // No city selected: an error, no page.
        activity.item(R.id.menuHelp).performClick()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        val cityService = koin.get<CityService>()
        val cities = cityService.getCities().test()
        waitFor { cities.valueCount() > 0 }
        cityService.setSelectedCity(cities.values().single().first())
        activity.item(R.id.menuHelp).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("${backend.baseUrl}/help/berlin", page.dataString)
    }

    @Test
    fun aRegistrationShowsItsStepsAndAStepNotStartedOpensItsScreen() {
        backend.account.registrationSteps["VULOG_USER_CREATION"] = "SUCCESS"
        backend.account.registrationSteps["ITM_IDENTITY_VERIFICATION"] = "IN_PROGRESS"
        val activity = mapWithDrawer()

        waitFor { activity.item(R.id.menuAccountStatus)?.text?.toString() == "Done" }
        assertEquals("In progress", activity.item(R.id.menuIdentityStatus).text.toString())
        assertEquals("Continue", activity.item(R.id.menuPaymentStatus).text.toString())
        assertEquals(View.GONE, activity.item(R.id.menuTrips).visibility)

        // The user's account is set up: a message, no screen.
        activity.binding.navigationView.findViewById<View>(R.id.menuAccountStep).performClick()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        // The payment step not started opens the payment screen.
        activity.binding.navigationView.findViewById<View>(R.id.menuPaymentStep).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PaymentValidationActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aRefreshOfAnIncompleteProfileShowsTheStepsNewStatusWithoutAnError() {
        backend.account.registrationSteps["ITM_IDENTITY_VERIFICATION"] = "IN_PROGRESS"
        val activity = mapWithDrawer()
        waitFor { activity.item(R.id.menuIdentityStatus)?.text?.toString() == "In progress" }

        // The identity check went through; the refresh (every 30 s while the profile is incomplete)
        // clears the steps on an io thread and fetches them again.
        backend.account.registrationSteps["ITM_IDENTITY_VERIFICATION"] = "SUCCESS"
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            koin.get<AccountService2>().refresh()
            waitFor { errors.isNotEmpty() || activity.item(R.id.menuIdentityStatus).text.toString() == "Done" }
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(emptyList<Throwable>(), errors.flatMap { (it as? CompositeException)?.exceptions ?: listOf(it) })
    }
}
