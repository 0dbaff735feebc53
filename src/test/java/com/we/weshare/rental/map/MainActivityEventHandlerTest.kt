/*
 * Checks that JourneyUiAction values posted on MainActivity's view model reach their screens,
 * against a LocalBackend. startedAfter signs in, builds MainActivity and drains the activities its
 * start already launched. It then posts one action and returns the next started intent. The push
 * test runs AppMessagingService.onMessageReceived on a plain thread instead and collects Rx errors
 * through a global handler. tearDown clears that handler with null before stopping Koin and the
 * backend.
 */
package com.we.weshare.rental.map

import android.os.Looper
import app.core.JourneyUiAction
import app.core.Money
import app.core.PermissionRequest
import app.core.PlugCarType
import com.google.firebase.messaging.RemoteMessage
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.payment.paymentvalidation.PaymentValidationActivity
import com.we.weshare.reward.ui.reward.RewardActivity
import com.we.weshare.service.AppMessagingService
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The map's journey actions (MainActivityViewModel.journeyEvents) reach their screens through MainActivityEventHandler. */
@RunWith(RobolectricTestRunner::class)
class MainActivityEventHandlerTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        // The global Rx error handler must be cleared, or the next test in this JVM would keep
        // reporting into this test's list.
        RxJavaPlugins.setErrorHandler(null)
        stopKoin()
        backend.stop()
    }

    private fun startedAfter(action: JourneyUiAction): android.content.Intent {
        signInAgainst(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // Pops every intent that the activity's own start queued, so the intent returned below can
        // only come from the posted action.
        while (shadow.nextStartedActivity != null) Unit
        // post delivers the action on the main thread later, hence the wait for a started
        // activity.
        activity.mainViewModel.journeyEvents.post(action)
        waitFor { shadow.peekNextStartedActivity() != null }
        // peek left the intent in the queue; nextStartedActivity returns it and removes it.
        return shadow.nextStartedActivity
    }

    @Test
    fun chargingRewardOpensTheRewardScreenWithTheReward() {
        val reward = PermissionRequest.PlugCarOnboardingComplete(Money(2.5, "EUR"), PlugCarType.SINGLE_PLUG)
        val intent = startedAfter(JourneyUiAction.StartChargingReward(reward))
        assertEquals(RewardActivity::class.java.name, intent.component?.className)
        // The reward must come through parcelling intact under "REWARD", equal by value to the one
        // sent.
        assertEquals(reward, intent.getParcelableExtra<PermissionRequest>("REWARD"))
    }

    /** A promotion's registration step with the payment not started (Loading) opens the payment step. */
    @Test
    fun paymentNotStartedOpensThePaymentStep() {
        assertEquals(PaymentValidationActivity::class.java.name, startedAfter(JourneyUiAction.Loading).component?.className)
    }

    /** FCM hands a relocation reward push over on its own thread while the map is open. */
    @Test
    fun relocationRewardPushFromFcmsThreadReachesTheMap() {
        val errors = mutableListOf<Throwable>()
        // Errors that Rx would otherwise throw on some other thread are collected here, so the
        // test can assert there were none.
        RxJavaPlugins.setErrorHandler { errors += it }
        signInAgainst(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val actions = mutableListOf<JourneyUiAction>()
        // observeForever needs no lifecycle owner, so every emitted action is recorded whatever
        // state the activity is in.
        activity.mainViewModel.journeyEvents.observeForever { actions += it }
        val service = Robolectric.buildService(AppMessagingService::class.java).get()
        // The push carries only data pairs: the reward type, the amount and the currency.
        val push = RemoteMessage.Builder("app@fcm").addData("tripRewardType", "RELOCATE")
            .addData("amount", "3.0").addData("currency", "EUR").build()

        // join waits until the call has finished on its own thread before the main looper runs.
        thread { service.onMessageReceived(push) }.join()
        // Idling the main looper delivers whatever the push posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        // Compared with an empty list so that a failure prints the collected errors.
        assertEquals(emptyList<Throwable>(), errors)
        // Other actions may also be recorded; exactly one relocation reward must be among them.
        assertEquals(1, actions.filterIsInstance<JourneyUiAction.ShowRelocationReward>().size)
    }
}
