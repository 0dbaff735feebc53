package com.we.weshare

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AccountService
import app.core.ForegroundCallback
import app.core.JourneyFetchingService
import com.we.weshare.account.data.User

/**
 * Follows the app process: inBackground is true while no activity of the app is started, and
 * each return to the foreground runs ForegroundCallback, which refreshes the account. Each user
 * the account emits becomes [user] and restarts the journey fetching for that user.
 * Built on the main thread (the process lifecycle accepts observers only there).
 */
class ApplicationObserver(
    @JvmField val journeyFetchingService: JourneyFetchingService,
    @JvmField val accountService: AccountService,
) : DefaultLifecycleObserver {

    @JvmField
    var user: User? = null

    var inBackground: Boolean = true
        private set

    private val foregroundCallback = ForegroundCallback(this)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        accountService.currentUser().subscribe({
            user = it
            // Stopping first means start always begins a fresh run for the newly set user.
            journeyFetchingService.stop()
            journeyFetchingService.start()
        }, { Log.w("ApplicationObserver", "The account's user stream failed", it) })
    }

    override fun onStart(owner: LifecycleOwner) {
        inBackground = false
        foregroundCallback(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        inBackground = true
    }
}
