/*
 * Each test sets the backend's account profile to a licence state, signs in, refreshes the account
 * and opens the map activity, then watches what appears. texts walks a View hierarchy, so it reads
 * dialogs and other non-Compose views. The rejected case checks that the dialog shows once, even
 * after a tap on the banner, and that its OK button is wide enough. The valid case runs the looper
 * for three real seconds and expects no licence dialog. The video-call case taps the banner and
 * looks for the video call screen among the started activities.
 */
package com.we.weshare.dlrevalidation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AccountService2
import app.core.RentalRepository
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.dlrevalidation.ui.videocall.DLRevalidationVideoCallActivity
import com.we.weshare.R
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The map's licence revalidation dialog and banner, as RevalidationNavigator maps the account's licence status. */
@RunWith(RobolectricTestRunner::class)
class RevalidationNavigatorTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * TextView is matched before ViewGroup, so a button's label counts as one text; views of any
     * other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRejectedLicenceShowsTheRejectedDialogOnTheMap() {
        // The trailing "REJECTED" is what the account service turns into ActionStatus.REJECTED,
        // which the wait below checks for.
        backend.account.profile = AccountEndpoints.Profile("user-1", "a@b.de", "+49", emptyMap(), false, mutableListOf(), "REJECTED")
        val koin = signInAgainst(backend)
        val account = koin.get<AccountService2>()
        account.refresh()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        waitFor { account.userAccountStatus.value?.dlRevalidationStatus == ActionStatus.REJECTED }
        // The map opens only after the status reads REJECTED, so it sees the rejected state from
        // its first read.
        val map = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val rejected = "We could not confirm your driver's licence. Please contact our support."
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && rejected in texts(it.window!!.decorView) } }
        // The banner's own tap opens it too: still one dialog shows.
        waitFor { map.binding.dlRevalidationBanner.isShown }
        map.binding.dlRevalidationBanner.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Counting the shown dialogs with the rejected text proves that the banner's tap does not
        // open a second one over the first.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && rejected in texts(it.window!!.decorView) })
        // Its three buttons do not fit in a row: the bar stacks them, so OK keeps room for its word.
        val ok = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.positiveAction)
        // The width must hold the measured text plus both paddings: a 60 px word with 16 px on
        // each side needs at least 92 px.
        assertTrue(ok.width >= ok.paint.measureText(ok.text.toString()) + ok.totalPaddingLeft + ok.totalPaddingRight)
    }

    @Test
    fun aValidLicenceShowsNoLicenceDialogOnTheMap() {
        // The profile here has no trailing licence state, unlike the other tests.
        backend.account.profile = AccountEndpoints.Profile("user-1", "a@b.de", "+49", emptyMap(), false, mutableListOf())
        val account = signInAgainst(backend).get<AccountService2>()
        account.refresh()
        waitFor { account.userAccountStatus.value?.personal != null }
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // The map reads the account's status after a second's debounce.
        val end = System.currentTimeMillis() + 3000
        // A loop in real time: the sleep lets background work run on, and idle runs what it posts
        // to the main looper; three seconds cover the one-second debounce with room to spare.
        while (System.currentTimeMillis() < end) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        // The dialog's title text is looked for, whatever state it would show.
        assertFalse(ShadowDialog.getShownDialogs().any { "Driver's licence check" in texts(it.window!!.decorView) })
    }

    @Test
    fun tappingTheMapsBannerOfALicenceAwaitingTheVideoCallOpensTheVideoCall() {
        backend.account.profile = AccountEndpoints.Profile("user-1", "a@b.de", "+49", emptyMap(), false, mutableListOf(), "VIDEO_CALL_REQUIRED")
        val koin = signInAgainst(backend)
        koin.get<AccountService2>().refresh()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        val map = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        waitFor { map.binding.dlRevalidationBanner.isShown }
        // The price button at the top gives way to the banner: both show.
        val price = map.binding.priceEstimatorButton
        // The price button must start at or below the banner's bottom edge, so the two do not
        // overlap.
        waitFor { price.isShown && price.top >= map.binding.dlRevalidationBanner.bottom }
        map.binding.dlRevalidationBanner.performClick()
        // generateSequence stops at the first null, so this drains every activity started on the
        // application so far; the video call screen need not be the first of them.
        val started = generateSequence { shadowOf(map.application).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), DLRevalidationVideoCallActivity::class.java.name in started)
    }
}
