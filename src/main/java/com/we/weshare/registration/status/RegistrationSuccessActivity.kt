/*
 * Shows the registration success screen from a data-binding layout bound to a view model, sets up
 * its toolbar and shows a tracking dialog on each resume. Unlike the other status screens, it has
 * no observer host and no bindToActivity step.
 */
package com.we.weshare.registration.status

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.ToolbarLottieBinding
import app.core.TrackingService
import app.core.AnalyticsKeys
import androidx.databinding.DataBindingUtil
import app.core.setupToolbar
import com.we.weshare.R

class RegistrationSuccessActivity : AppCompatActivity() {
    private lateinit var binding: ToolbarLottieBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration_success)

        binding.apply { lifecycleOwner = this@RegistrationSuccessActivity;setVariable(4, viewModel) }
        setupToolbar(binding.toolbar)
    }

    override fun onResume() {
        super.onResume()
        trackingService.showDialog(this, AnalyticsKeys.RegistrationSuccess)
    }

    /**
     * These lazy properties sit below onCreate but resolve on first access there, so declaration
     * order does not matter.
     */
    private val viewModel by lazy {
        RegistrationSuccessViewModelLookup(this)()
    }

    private val trackingService: TrackingService by lazy {
        RegistrationSuccessTrackingLookup(this)()
    }
}
