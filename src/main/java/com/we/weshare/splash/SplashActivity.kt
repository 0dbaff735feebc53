/*
 * Shows the splash layout and waits for the application's load state before routing anywhere. When
 * that state turns READY, onReady resolves the session and deep-link view model through Koin,
 * sends navigation events to a SplashNavigationHandler and runs any navigation that onResume
 * queued; if the state is already READY at resume, navigation runs at once. navigateNext picks a
 * deep link from the launch data or the extras, lets a Firebase dynamic link replace it, and falls
 * back to the local link when Firebase fails or throws. viewModel is lateinit, so navigateNext
 * must not run before onReady has assigned it.
 */
package com.we.weshare.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.we.weshare.R
import com.we.weshare.WeshareApplication
import app.core.AnalyticsKeys
import app.core.AppLogger2
import app.core.AppSession
import app.core.DeepLinkViewModel
import app.core.LimitAlertType
import app.core.TrackingEvent
import com.google.android.material.snackbar.Snackbar
import app.core.ScreenStateHolder.LoadState
import app.core.SplashNavigationHandler
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivity : AppCompatActivity() {

    companion object {
        const val defaultRequestCode = 0
    }

    val activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Navigation held back until the application is READY; onReady invokes it once the view model
     * exists.
     */
    var pendingAction: (() -> Unit)? = null
    lateinit var settingsStore: AppSession
    lateinit var viewModel: DeepLinkViewModel

    /**
     * Registration happens during construction because result launchers must be registered before
     * the activity reaches STARTED.
     */
    init {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? -> }
    }

    /**
     * Link precedence: the dynamic link's own link, else the launch data, else a link built from
     * the extras, possibly null. Example: no launch data, the extras yield a link and Firebase
     * reports no link, so the extras link is handled.
     */
    fun navigateNext() {
        var deepLink = intent.getData()

        // Without launch data, a deep link may still be derived from the intent extras
        if (deepLink == null) {
            val bundle = intent.extras
            viewModel.prepareDeepLink(bundle)?.let { deepLink = it }
        }

        // If Firebase cannot be obtained, the catch logs the error and still passes the local link
        // on, so the splash never stalls.
        try {
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(
                    this,
                    { intent: PendingDynamicLinkData? -> viewModel.handleDeepLink(intent?.link ?: deepLink) }
                )
                .addOnFailureListener({ e: Exception? -> viewModel.handleDeepLink(deepLink) })

        } catch (ex: IllegalStateException) {
            AppLogger2.logger.error(ex)
            viewModel.handleDeepLink(deepLink)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // The observer is tied to this activity's lifecycle; INIT only logs, and READY is the only
        // state that leads to navigation.
        WeshareApplication.getInstance().state.observe(this, { state: LoadState? ->
            if (state == LoadState.INIT) AppLogger2.log("AsyncConfig Waiting for app to be ready")
            if (state == LoadState.READY) onReady()
            // BROKEN: the no-connection message stays until it is dismissed or replaced.
            if (state == LoadState.BROKEN) {
                Snackbar.make(findViewById(R.id.root_view), R.string.carlist_noconnection_description, Snackbar.LENGTH_INDEFINITE).show()
            }
        })
    }

    /**
     * Koin starts once the application is READY: the navigator and the view model are resolved
     * then, its navigation events observed, and only then the queued navigation runs.
     */
    private fun onReady() {
        settingsStore = get()
        viewModel = getViewModel()
        val navigationHandler = SplashNavigationHandler(this)
        viewModel.navigationEvents.observe(this, { event -> navigationHandler(event) })
        // This must run after viewModel is assigned above, because the queued navigateNext reads
        // it.
        pendingAction?.invoke()
        // Opened from a package expiry notification: its tap is tracked.
        when (intent.extras?.getSerializable("EXTRA_PRICING_PACKAGE_EXPIRY_NOTIFICATION") as LimitAlertType?) {
            // Both taps are reported under the same analytics key; an absent or other value tracks
            // nothing.
            LimitAlertType.ALERT -> viewModel.trackingService.track(TrackingEvent.NotificationPackageAlertTap, AnalyticsKeys.Notification2)
            LimitAlertType.EXPIRED -> viewModel.trackingService.track(TrackingEvent.NotificationPackageExpiredTap, AnalyticsKeys.Notification2)
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()

        // Before READY the lateinit viewModel is still unset, so navigation has to be deferred
        // rather than called.
        if (WeshareApplication.getInstance().state.getValue() == LoadState.READY) {
            navigateNext()
        } else {
            // Assigning replaces any earlier queued action, so only one deferred navigation is
            // held at a time.
            pendingAction = { this.navigateNext() }
        }
    }
}
