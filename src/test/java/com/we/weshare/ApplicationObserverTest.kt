/*
 * Tests ApplicationObserver, which takes a journey-fetching service and an account service. In the
 * first test, the process lifecycle moving to the foreground must refresh the account once and
 * clear inBackground, and going to the background must set the flag again. In the second test,
 * each user emitted by currentUser() must be stored and must restart journey fetching with stop
 * and then start. The third test boots the test application against a LocalBackend holding a
 * journey and waits for that journey to reach the ActionStateSource's stream. The hand-written
 * fakes count refreshes and record the order of start and stop calls.
 */
package com.we.weshare

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import app.core.AccountService
import app.core.ActionStateSource
import app.core.JourneyFetchingService
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.RentalEndpoints
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationObserverTest {

    /**
     * A PublishSubject does not replay, so the observer must subscribe, at construction, before
     * onNext is called.
     */
    private val users = PublishSubject.create<User>()
    private var refreshes = 0
    private val calls = mutableListOf<String>()

    private val accountService = object : AccountService {
        // never() emits nothing, so no account status reaches the observer in these tests.
        override val userAccountStatus: Observable<UserAccountStatus> = Observable.never()
        override fun currentUser(): Observable<User> = users
        override fun refresh() { refreshes++ }
        // Throwing here fails a test if the observer asks for the user id in these paths.
        override fun getUserId() = throw UnsupportedOperationException()
    }

    private val journeys = object : JourneyFetchingService {
        // calls keeps the order in which stop and start arrive, not just how often they are
        // called.
        override fun start() { calls += "start" }
        override fun stop() { calls += "stop" }
    }

    @Test
    fun foregroundRefreshesTheAccountAndBackgroundIsTracked() {
        // What the manifest's startup provider does on a phone; Robolectric installs no providers
        // by itself.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
            .initializeComponent(ProcessLifecycleInitializer::class.java)
        // Created after the lifecycle initializer but before any activity starts, the observer
        // begins in the background.
        val observer = ApplicationObserver(journeys, accountService)
        assertTrue(observer.inBackground)
        // setup() drives the activity through create, start and resume, and idling the looper
        // delivers the resulting process-level ON_START.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertFalse(observer.inBackground)
        // One entry into the foreground must cause exactly one refresh.
        assertEquals(1, refreshes)

        activity.pause().stop()
        // ProcessLifecycleOwner reports the stop after a short delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(observer.inBackground)
    }

    @Test
    fun aNewUserRestartsJourneyFetching() {
        val observer = ApplicationObserver(journeys, accountService)
        val user = User("a@b.c", "u1", false, null, "+49", emptyList())
        users.onNext(user)
        assertSame(user, observer.user)
        // Fetching must be stopped before it is started again for the new user.
        assertEquals(listOf("stop", "start"), calls)
    }

    @Test
    @Config(application = TestWeshareApplication::class)
    fun theAppsStartCreatesItAndTheStoredUsersJourneyIsFetched() {
        val backend = LocalBackend(0).start()
        try {
            // The journey is set on the backend before the app starts, using the backend's first
            // vehicle.
            backend.rental.journey = RentalEndpoints.Journey("journey-1", backend.rental.vehicles[0], null, Instant.now())
            storeUser()
            val koin = signInAgainst(backend)
            // test() records every journey the stream emits.
            val bus = koin.get<ActionStateSource>().journeyObservable().test()

            // The test waits until the latest emission carries the id that was set on the backend.
            waitFor { bus.values().lastOrNull()?.id == "journey-1" }
            assertTrue(bus.values().last().isBookPending())
            // Fetching is stopped before the finally block stops Koin and the backend.
            koin.get<JourneyFetchingService>().stop()
        } finally {
            // finally runs even when an assertion fails, so the global Koin context is cleared and
            // the backend is stopped after every outcome.
            stopKoin()
            backend.stop()
        }
    }
}
