/*
 * Shows the marketing screen with a MarketingViewModel bound into the layout and a collapsing
 * toolbar. It also asks the tracking service to show its consent dialog for the second
 * registration marketing consent key. That call sits in onResume, so it runs when the screen is
 * first shown and again each time the activity returns to the foreground.
 */
package com.we.weshare.legal.marketing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import core.ActivityMarketingBinding
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import androidx.databinding.DataBindingUtil
import app.core.AnalyticsKeys
import core.MarketingViewModel
import core.TrackingService
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MarketingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMarketingBinding

    /**
     * Lazy, so the Koin lookup happens at the first onResume.
     */
    private val consentLazy: TrackingService by lazy { getKoin().rootScope.get() }

    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityMarketingBinding>(this, R.layout.activity_marketing).apply {
            lifecycleOwner = this@MarketingActivity
        }

        val viewModel = getViewModel<MarketingViewModel>()
        // data binding variable id of the view model
        binding.setVariable(4, viewModel)

        setupCollapsingToolbar(binding.appBar)

        slideInRight()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another app, so the service decides
        // whether the dialog appears again.
        consentLazy.showDialog(this, AnalyticsKeys.RegistrationMarketingConsentSecond)
    }
}
