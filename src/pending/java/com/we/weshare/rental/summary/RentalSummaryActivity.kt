/*
 * Sets up a data-bound screen whose ViewModel Koin builds from the finished journey and city name
 * carried in the launching intent. onCreate binds the layout, registers the ViewModel as a
 * lifecycle observer and routes its feedback events to an ActivityObserver.
 */
package com.we.weshare.rental.summary

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.we.weshare.R
import common.ActivityObserver
import common.BaseActivity
import common.FinishedJourney
import common.RentalSummaryBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class RentalSummaryActivity : BaseActivity() {
    /**
     * Lazy, so the intent extras are first read when onCreate hands the ViewModel to the binding.
     */
    private val viewModel: RentalSummaryViewModel by lazy {
        getViewModel<RentalSummaryViewModel> {
            parametersOf(
                intent.getParcelableExtra<FinishedJourney>("FINISHED_JOURNEY"),
                intent.getStringExtra("CITY_NAME")
            )
        }
    }
    private lateinit var binding: RentalSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_rental_summary
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)
        viewModel.feedbackEvents.observe(this, ActivityObserver(this))
    }

    companion object {
        const val NONE = 0
    }
}
