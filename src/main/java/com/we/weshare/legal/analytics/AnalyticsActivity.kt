/*
 * Shows the analytics screen by binding an AnalyticsViewModel into the layout, with a collapsing
 * toolbar, a slide on entry and a slide after finish. It keeps no other state and registers no
 * listeners.
 */
package com.we.weshare.legal.analytics

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import core.ActivityAnalyticsBinding
import core.AnalyticsViewModel
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import androidx.databinding.DataBindingUtil
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AnalyticsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAnalyticsBinding

    /**
     * The slide runs after super.finish, so any call to finish gets the exit transition.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityAnalyticsBinding>(this, R.layout.activity_analytics).apply {
            lifecycleOwner = this@AnalyticsActivity
        }

        val viewModel = getViewModel<AnalyticsViewModel>()
        // data binding variable id of the view model
        binding.setVariable(4, viewModel)

        setupCollapsingToolbar(binding.appBar)

        slideInRight()
    }
}
