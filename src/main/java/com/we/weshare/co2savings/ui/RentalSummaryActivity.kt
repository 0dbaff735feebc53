/*
 * Shows the CO2 savings summary after a rental. The view model is built from the finished journey
 * and city name in the intent extras. It is registered as a lifecycle observer and its state
 * drives a Compose screen inside the layout's ComposeView. Its one-off events go to an
 * ObserverDispatcher.
 */
package com.we.weshare.co2savings.ui

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.appcompat.app.AppCompatActivity
import app.core.Co2SavingsScreen
import app.core.Journey
import app.core.ObserverDispatcher
import com.we.weshare.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class RentalSummaryActivity : AppCompatActivity(R.layout.activity_rental_summary) {
    /**
     * Lazy, so the intent extras are read on first use in onCreate; the journey and city name
     * reach the view model constructor in that order.
     */
    private val viewModel by lazy {
        getViewModel<RentalSummaryViewModel> {
            parametersOf(
                intent.getParcelableExtra<Journey>("FINISHED_JOURNEY"),
                intent.getStringExtra("CITY_NAME")
            )
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        findViewById<ComposeView>(R.id.composeView).setContent {
            Co2SavingsScreen(viewModel.state).showScaffold()
        }
        viewModel.events.observe(this, ObserverDispatcher(this, 4))
    }
}
