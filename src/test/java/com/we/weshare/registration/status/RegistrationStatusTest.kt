/*
 * Opens the registration status screens directly under Robolectric and checks how each one ends.
 * The success screen finishes on its button, and the failed screen finishes through a menu item.
 * The document-processing screen reacts to values pushed into its view model's account service.
 * The document tests push RegistrationSteps or a UserAccountStatus into the streams the screen
 * observes, then idle the main looper so the observers run before the asserts. Whether an activity
 * start is recorded tells going on to the success screen apart from merely closing.
 */
package com.we.weshare.registration.status

import android.os.Looper
import com.we.weshare.R
import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.UserAccountStatus
import android.widget.Button
import android.widget.TextView
import app.core.RegistrationAccountService
import app.core.ToolbarLottieBinding
import androidx.databinding.DataBindingUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The registration's status screens, opened by their intents (the document check opens the success
 * screen).
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationStatusTest {

    /**
     * Lets the application's queued start-up work finish before any screen is built.
     */
    @Before
    fun setUp() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSuccessScreenClosesOnItsButton() {
        val screen = Robolectric.buildActivity(RegistrationSuccessActivity::class.java).setup().get()
        // The success screen uses a data-binding layout. findBinding on the first child of the
        // content frame recovers its ToolbarLottieBinding so the title and button can be reached
        // as fields, and the !! fails the test if that view carries no binding.
        val binding = DataBindingUtil.findBinding<ToolbarLottieBinding>(screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals("You are registered", binding.title.text.toString())

        // The assert right after the click, with no looper idle, shows the click finishes the
        // screen directly.
        binding.button.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theFailedScreenLeavesThroughTheRegistrationMenu() {
        val screen = Robolectric.buildActivity(RegistrationFailedActivity::class.java).setup().get()
        assertEquals("Your registration did not go through", screen.findViewById<TextView>(R.id.title).text.toString())

        // The menu's licences item sends the registration menu's Back event.
        shadowOf(screen).clickMenuItem(R.id.action_licences)
        // Idling lets any work the menu click posted run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    /** The documents check waits for the account's registration steps, as the backend sends them. */
    @Test
    fun theDocumentCheckGoesOnToTheSuccessScreenOnceEveryStepSucceeded() {
        val screen = Robolectric.buildActivity(DocumentProcessingActivity::class.java).setup().get()
        // The steps stream is taken from the screen's own view model, so pushed values reach
        // exactly the instance the screen observes. Because it accepts onNext, values can be fed
        // in as the backend would send them.
        val steps = screen.viewModel.accountService.getRegistrationSteps()

        // Only two steps are named and one is still IN_PROGRESS, so the screen must stay open and
        // start nothing.
        steps.onNext(RegistrationSteps(itmIdentityVerification = RegistrationStepStatus.SUCCESS, vulogDocumentUpload = RegistrationStepStatus.IN_PROGRESS))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        val done = RegistrationStepStatus.SUCCESS
        // All four positional step statuses are SUCCESS, which is what makes the screen finish and
        // start RegistrationSuccessActivity.
        steps.onNext(RegistrationSteps(done, done, done, done))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(RegistrationSuccessActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /** A turned phone recreates the screen; its view model, kept, still watches the steps. */
    @Test
    fun theRecreatedDocumentCheckStillGoesOnOnceEveryStepSucceeded() {
        val controller = Robolectric.buildActivity(DocumentProcessingActivity::class.java).setup()
        // recreate destroys and rebuilds the activity. The steps stream is read from the new
        // instance afterwards, and the asserts show it still drives the navigation.
        controller.recreate()
        val screen = controller.get()

        val done = RegistrationStepStatus.SUCCESS
        screen.viewModel.accountService.getRegistrationSteps().onNext(RegistrationSteps(done, done, done, done))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(RegistrationSuccessActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun theDocumentCheckClosesWithoutGoingOnWhenTheProfileIsRejected() {
        val screen = Robolectric.buildActivity(DocumentProcessingActivity::class.java).setup().get()

        (screen.viewModel.accountService as RegistrationAccountService).userAccountStatus.onNext(UserAccountStatus(Profile("1", ProfileStatus.REJECTED), null))
        // A REJECTED profile finishes the screen yet records no activity start, unlike the
        // all-success path.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
