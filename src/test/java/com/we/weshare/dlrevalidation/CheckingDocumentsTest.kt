/*
 * The test signs in with a PENDING licence, waits until the account service reports it and then
 * opens the checking-documents screen. It then changes the backend's revalidation state and calls
 * poll, which moves the main looper's clock on by 30 s and waits until the account status shows
 * the expected value. A state that stays PENDING must keep the screen open; VALID arrives as
 * ActionStatus.UNKNOWN and must close it.
 */
package com.we.weshare.dlrevalidation

import android.content.Intent
import android.os.Looper
import app.core.AccountService2
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.dlrevalidation.ui.checkingdocuments.DLRevalidationCheckingDocumentsActivity
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The revalidation's checking-documents screen polls the account status until the check is over. */
@RunWith(RobolectricTestRunner::class)
class CheckingDocumentsTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** Lets the screen's 30 s poll run and the refreshed status arrive. */
    private fun poll(account: AccountService2, status: ActionStatus?) {
        // idleFor moves Robolectric's clock forward instead of waiting in real time, so the 30 s
        // pass at once and any timer due within them fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitFor { account.userAccountStatus.value?.dlRevalidationStatus == status }
    }

    @Test
    fun theScreenStaysWhileTheCheckIsPendingAndLeavesForTheMapOnceItIsDone() {
        backend.account.profile = AccountEndpoints.Profile("user-1", "a@b.de", "+49", emptyMap(), false, mutableListOf(), "PENDING")
        val account = signInAgainst(backend).get<AccountService2>()
        account.refresh()
        // The screen opens only once the account already reads PENDING, so its first state is the
        // pending one.
        waitFor { account.userAccountStatus.value?.dlRevalidationStatus == ActionStatus.PENDING }
        val screen = Robolectric.buildActivity(DLRevalidationCheckingDocumentsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DLRevalidationCheckingDocumentsActivity::class.java)).setup().get()

        backend.account.profile!!.revalidationState = "PENDING"
        poll(account, ActionStatus.PENDING)
        assertFalse(screen.isFinishing)

        // A valid licence: the screen closes, back to the map that opened it.
        backend.account.profile!!.revalidationState = "VALID"
        // VALID has no status of its own here: the account status drops to UNKNOWN, and closing
        // may need further main-looper work, hence the separate wait.
        poll(account, ActionStatus.UNKNOWN)
        waitFor { screen.isFinishing }
    }
}
