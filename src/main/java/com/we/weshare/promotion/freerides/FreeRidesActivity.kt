/*
 * Shows the free-rides promotion screen and hands its state to FreeRidesViewModel, which it binds
 * to the layout and registers as a lifecycle observer so that the view model's own onCreate starts
 * loading the reward. The activity then listens to shareEvent. Dismiss goes to
 * AppSession.finishFlow. A share request resolves its text and opens the Android share chooser,
 * and on API 22 and later the chooser reports the picked target to TrackingBroadcastReceiver. Each
 * onResume asks the view model's trackingService to show its dialog for this screen.
 */
package com.we.weshare.promotion.freerides

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.AnalyticsKeys
import app.core.AppSession
import app.core.FreeRidesBinding
import app.core.TextResource
import app.core.observe
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import com.we.weshare.tracking.broadcast.TrackingBroadcastReceiver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FreeRidesActivity : AppCompatActivity() {
    private lateinit var binding: FreeRidesBinding
    private val viewModel: FreeRidesViewModel by viewModel()
    private val shareService: AppSession by inject()

    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_free_rides)
        binding.lifecycleOwner = this
        // data binding variable id for the view model
        binding.setVariable(3, viewModel)
        // From here the view model gets this activity's lifecycle callbacks, including the
        // onCreate that triggers the reward load, so it must already be bound above.
        lifecycle.addObserver(viewModel)

        // The extra defaults to false, so the layout's own navigation icon stays unless a caller
        // asks for the back arrow.
        if (intent.getBooleanExtra("EXTRA_USE_BACK_ARROW", false))
            binding.appBar.setNavIcon(R.drawable.ic_arrow_left)
        setupCollapsingToolbar(binding.appBar)
        slideInRight()
        subscribeToLiveData()
    }

    private fun subscribeToLiveData() {
        // Each event is answered once by one branch, and the when stays exhaustive because UiEvent
        // is sealed.
        observe(viewModel.shareEvent) {
            when (it) {
                // Closing goes through the shared session object rather than calling finish()
                // here.
                FreeRidesViewModel.UiEvent.Dismiss -> shareService.finishFlow(this)
                is FreeRidesViewModel.UiEvent.StartShareIntent -> startShareIntent(it.message)
            }
        }
    }

    private fun startShareIntent(message: TextResource) {
        val broadcast = Intent(application, TrackingBroadcastReceiver::class.java)
        // The chooser fills in the picked target (EXTRA_CHOSEN_COMPONENT), which an immutable
        // PendingIntent drops; from API 31 mutability must be asked for, before it is the default.
        // Request code 0 and the same target intent mean every share reuses and updates one
        // PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getBroadcast(application, 0, broadcast, flags)
        // Resolving needs a Context, so the formatted text with the reward and referral link is
        // built only when sharing starts.
        val msg = message.resolve(this)
        // A plain-text ACTION_SEND lets any app that accepts text appear in the chooser.
        val intent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, msg)
            .setType("text/plain")
        // the chooser reports the picked target to the tracking receiver where supported
        val chooser = if (Build.VERSION.SDK_INT >= 22) {
            // The chooser is started from the application context, not the activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is added in both branches.
            Intent.createChooser(intent, null, pendingIntent.intentSender).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        application.startActivity(chooser)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the share chooser, not only the first
        // showing.
        viewModel.trackingService.showDialog(this, AnalyticsKeys.FreeRides)
    }
}
