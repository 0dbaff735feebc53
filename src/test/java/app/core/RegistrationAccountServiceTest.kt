/*
 * Checks how RegistrationAccountService.refresh() reacts to the profile status that the repository
 * reports. Every collaborator except the preferences is a java.lang.reflect.Proxy built by
 * recording(). Each proxy appends the invoked method's name to the shared calls list, and the
 * assertions count names in that list. The repository reads the mutable status field each time it
 * is asked, so a test sets status before calling refresh(). The Rx schedulers are swapped for
 * trampoline so that refresh()'s chains finish on the test thread before the asserts run.
 */
package app.core

import android.app.Application
import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserDetails
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** How refresh() acts on the profile status the account service reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationAccountServiceTest {

    /**
     * All proxies write to this one list, so a count by name cannot tell which interface received
     * the call.
     */
    private val calls = mutableListOf<String>()
    private var status = UserAccountStatus(null, null)
    private val steps = RegistrationSteps(vulogUserCreation = RegistrationStepStatus.SUCCESS)

    /**
     * reified lets T::class.java be read at runtime. crossinline is required because answer is
     * called from inside the proxy's handler lambda. args is null for methods that take no
     * arguments.
     */
    private inline fun <reified T> recording(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name
            // Whatever answer returns is handed back to the caller as the proxied method's result.
            answer(method.name, args)
        } as T

    /**
     * Each Observable is built at call time, so getUserAccountStatus emits whatever status holds
     * when refresh() asks for it.
     */
    private val repository = recording<RegistrationRepository> { name, _ ->
        when (name) {
            "getCachedUser" -> null
            "getUserAccountStatus" -> Observable.just(status)
            "getUserDetails" -> Observable.just(UserDetails(email = "a@b.c"))
            "getRegistrationSteps" -> Observable.just(steps)
            else -> null
        }
    }
    private val auth = recording<ExternalLinkHandler> { name, _ -> if (name == "isEnabled") true else null }
    /**
     * Tracking returns null from every method, so calls to track and trackAppEvent are visible
     * only through their names in calls.
     */
    private val tracking = recording<TrackingService> { _, _ -> null }
    private val preferences = SharedPreferenceService(RuntimeEnvironment.getApplication())
    private val service = RegistrationAccountService(
        ErrorHandlerService(), auth, repository,
        recording<SubscriptionRepository> { _, _ -> null }, tracking, preferences
    )

    @Before
    fun immediateSchedulers() {
        // With trampoline, subscribeOn(io) and observeOn(main) run work in place.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        // Resetting keeps these scheduler hooks from reaching other tests that run in the same
        // JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun approvedProfileTracksRegistrationOnceAndLoadsDetails() {
        status = UserAccountStatus(Profile("p1", ProfileStatus.APPROVED), null)
        service.refresh()
        // A second refresh() reports APPROVED again, yet each tracking call must still appear only
        // once.
        service.refresh()

        assertEquals(status, service.userAccountStatus.value)
        assertEquals(1, calls.count { it == "track" })
        assertEquals(1, calls.count { it == "trackAppEvent" })
        assertEquals("a@b.c", service.getUserDetails().value?.email)
        assertEquals("a@b.c", service.getLastSeenEmail())
    }

    @Test
    fun incompleteProfileCountsAsRegisteredAndStreamsItsSteps() {
        status = UserAccountStatus(Profile("p1", ProfileStatus.INCOMPLETE), null)
        service.refresh()

        assertEquals(1, calls.count { it == "setRegistered" })
        assertEquals(steps, service.getRegistrationSteps().value)
        // Any method whose name starts with "track" counts here, so neither tracking call may
        // occur for an incomplete profile.
        assertEquals(0, calls.count { it.startsWith("track") })
    }
}
