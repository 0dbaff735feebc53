/*
 * Hosts the credit history screen: it binds CreditHistoryViewModel to a data-bound layout, lists
 * credits in a RecyclerView and opens the AppSession when the view model emits ShowPrompt. Slide
 * transitions run on entry and on exit.
 */
package com.we.weshare.profile.credithistory.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppSession
import app.core.CreditHistoryAdapter
import app.core.CreditHistoryBinding
import app.core.DateFormatter
import app.core.observe
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreditHistoryActivity: AppCompatActivity() {
  /**
   * Koin lookups are deferred until first use, so the session is resolved only when a ShowPrompt
   * event arrives.
   */
  private val viewModelLazy = lazy { getViewModel<CreditHistoryViewModel>() }
  private val dateFormatterLazy = lazy { get<DateFormatter>() }
  private val sessionLazy = lazy { get<AppSession>() }
  private lateinit var binding: CreditHistoryBinding

  private val viewModel by viewModelLazy

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_history)
    // Setting the lifecycle owner lets the layout's LiveData expressions refresh the views while
    // this activity is active.
    binding.lifecycleOwner = this
    binding.setVariable(4, viewModel)
    // The view model's onOwnerEvent override calls loadCredits, so this registration ties credit
    // loading to this activity's lifecycle.
    lifecycle.addObserver(viewModel)

    setupCollapsingToolbar(binding.toolbar)

    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(this@CreditHistoryActivity)
      adapter = CreditHistoryAdapter(dateFormatterLazy.value)
    }
    slideInRight()

    observeEvents()
  }

  override fun finish() {
    super.finish()
    slideInLeft()
  }

  private fun observeEvents() {
    observe(viewModel.events) { event ->
      when (event) {
        CreditHistoryViewModel.UiEvent.ShowPrompt -> {
          sessionLazy.value.open(this, true)
        }
      }
    }
  }
}
