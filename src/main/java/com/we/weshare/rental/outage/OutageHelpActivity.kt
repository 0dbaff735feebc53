/*
 * Shows the outage help screen, backed by an OutageHelpViewModel and services supplied by Koin.
 * onCreate binds the layout, passes the view model to it, and attaches a SnackBarContextHelper to
 * the lifecycle. It then sets up the toolbar and observes the view model's state. A back press
 * records a tracking event, and finish runs slideInLeft after closing.
 */
package com.we.weshare.rental.outage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.ActivityDialogOutageHelpBinding
import app.core.AppSession
import androidx.databinding.DataBindingUtil
import app.core.ErrorHandler
import app.core.ObserverDispatcher2
import app.core.OutageHelpViewModel
import app.core.AnalyticsKeys
import app.core.SnackBarHost
import app.core.TrackingEvent
import app.core.setupToolbar
import app.core.slideInLeft

class OutageHelpActivity : AppCompatActivity() {
    companion object {
        const val NO_FLAGS = 0
    }
    private lateinit var binding: ActivityDialogOutageHelpBinding
    private val snackBarConfig by inject<SnackBarHost>()
    val lazyService = inject<ErrorHandler>()
    val lazyAnalytics = inject<AppSession>()
    /**
     * Koin's viewModel() returns a Lazy, so the view model is fetched the first time the getter
     * below reads it.
     */
    private val viewModelLazy: Lazy<OutageHelpViewModel> = this.viewModel()
    private val viewModel get() = viewModelLazy.value

    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after the default back handling, which normally finishes the activity, and the
        // view model can still be reached here.
        viewModel.trackingData.track(
            TrackingEvent.OutageHelpBackTap,
            AnalyticsKeys.OutageHelp
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dialog_outage_help)
        binding.lifecycleOwner = this
        // The binding needs the view model before layout expressions can read its data.
        binding.viewModel = viewModel
        lifecycle.addObserver(SnackBarContextHelper(snackBarConfig, window, binding.activityRoot, resources, false))
        setupToolbar(binding.toolbar, true)
        // Observing with this activity as owner stops updates once it is destroyed.
        viewModel.state.observe(this, ObserverDispatcher2(this, 28))
    }
}
