/*
 * Runs MainActivity against a LocalBackend whose status page, promotions and journey state the
 * tests set, and checks what the map's dialogs handler shows. setUp points the status-page config
 * at the backend inside atStart, before signing in. Each test sets the backend or the journey bus
 * first and then builds MainActivity. It then looks for a dialog, a started activity or a text in
 * the window. tearDown stops Koin and the backend.
 */
package com.we.weshare.rental.map.util.dialogs

import com.we.weshare.atStart
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ActionStateSource
import app.core.FeatureConfigService
import app.core.Journey
import app.core.Pricing
import app.core.PricingSet
import app.core.VehicleInfo
import app.core.WeLocation
import app.core.RemoteConfigKey
import app.core.UserSettingsStore
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.PromotionEndpoints
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.rental.outage.OutageHelpActivity
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The map's dialogs handler on its host, MainActivity, with the local status page (read again while the map is in front). */
@RunWith(RobolectricTestRunner::class)
class MapDialogsHandlerTest {

    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        // The config value is handed to atStart before signInAgainst, so the app reads this
        // backend's status page.
        atStart { it.get<FeatureConfigService>().setValue(RemoteConfigKey.STATUS_PAGE_URL.key, "${backend.baseUrl}/status/") }
        signInAgainst(backend)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aPartialOutageOnTheStatusPageShowsTheOutageAlertOnTheMapUntilTheMapPauses() {
        // Only the "app" component is set to partial_outage here.
        backend.statusComponents["app"] = "partial_outage"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The outage helper exposes the dialog it currently shows, or null.
        val outageDialogs = controller.get().dialogsHandler.value.outageDialogHelper
        waitFor { outageDialogs.dialog?.isShowing == true }
        val alert = outageDialogs.dialog!!

        // Pausing the map must dismiss the alert and also clear the helper's reference to it.
        controller.pause()
        assertFalse(alert.isShowing)
        assertNull(outageDialogs.dialog)
    }

    @Test
    fun theOutageAlertsHelpOpensTheOutageHelp() {
        backend.statusComponents["app"] = "partial_outage"
        val map = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val outageDialogs = map.dialogsHandler.value.outageDialogHelper
        waitFor { outageDialogs.dialog?.isShowing == true }
        // Pops the activities started so far, so the next one can only come from the click.
        while (shadowOf(map).nextStartedActivity != null) Unit

        // Clicks the alert's positive action.
        outageDialogs.dialog!!.findViewById<View>(R.id.positiveAction)!!.performClick()
        assertEquals(OutageHelpActivity::class.java.name, shadowOf(map).nextStartedActivity.component?.className)
    }

    @Test
    fun theStartOfATripAsksWhetherTheCarIsClean() {
        val price = Pricing(1.0, "EUR", null, 0.29, 0.09)
        // The constructor takes its values in order; only the vehicle's presence in the journey
        // matters here.
        val vehicle = VehicleInfo(
            "veh-7", "B-WE 123", WeLocation(52.5, 13.4), 80, 240, "https://icons/", PricingSet(price, price),
            "pm", "berlin", "svc", "ID.3 Pro", null, null, false, null, false, true,
        )
        // The journey bus comes from the global Koin context, the instance the activity will use.
        val journeyBus = GlobalContext.get().koin.get<ActionStateSource>()
        // The journey is set to ON_BOOK_READY before the activity starts, so the later switch to
        // IN_TRIP is a change the running map sees.
        journeyBus.setState(Journey(status = Journey.JourneyStatus.ON_BOOK_READY, vehicle = vehicle))
        Robolectric.buildActivity(MainActivity::class.java).setup()

        journeyBus.setState(Journey(status = Journey.JourneyStatus.IN_TRIP, vehicle = vehicle))
        // The question comes in a dialog after the state change, so the test waits for the latest
        // dialog to show.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = ArrayList<String>()
        // Walks the view tree depth first and collects the text of every TextView.
        fun collect(view: View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(ShadowDialog.getLatestDialog().window!!.decorView)
        // The collected texts serve as the failure message, so a miss shows what the dialog held.
        assertTrue(texts.toString(), "Is the car clean?" in texts)
    }

    @Test
    fun aJourneyOutageBeginningWhileTheMapIsInFrontIsTold() {
        backend.statusComponents["registration"] = "partial_outage"
        val map = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shows(text: Int): Boolean {
            // True if any TextView in the tree shows exactly the given string resource.
            fun find(view: View): Boolean = (view is TextView && view.text.toString() == map.getString(text)) ||
                (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
            return find(map.window.decorView)
        }
        waitFor { shows(R.string.registration_outage_notification) }
        // The registration outage ends and a journey outage begins, both on the backend.
        backend.statusComponents["registration"] = "operational"
        backend.statusComponents["journey"] = "partial_outage"

        // Moving the main looper's clock 30 seconds on lets the status page be read again while
        // the map stays in front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

        waitFor { shows(R.string.journey_outage_notification) }
    }

    @Test
    fun aPromotionLinksCodeShowsItsCreditWhenTheMapOpens() {
        // A 5.0 EUR REGISTRATION promotion under the code "SPRING".
        backend.promotions.promotions["SPRING"] = PromotionEndpoints.Promotion(5.0, "EUR", "REGISTRATION", 3)
        // The code a promotion link keeps (PromotionDeepLinkHandler).
        GlobalContext.get().koin.get<UserSettingsStore>().saveToken("SPRING")

        // Nothing but the map's start happens after the code is saved, so the dialog must come
        // from that start.
        val map = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val title = map.getString(R.string.registration_promo_dialog_success_title)
        // Compared with the string resource's text, so the check follows the app's own wording.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogTitle)?.text?.toString() == title }
    }
}
