/*
 * Shows the help screen: it inflates a data-bound layout, gives it the Koin-provided
 * HelpViewModel, sets up the collapsing app bar with a left-arrow icon, and sends the view model's
 * events to a HelpStateHandler tied to this activity.
 */
package com.we.weshare.help.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityHelpBinding
import app.core.AppSession
import app.core.HelpStateHandler
import app.core.HelpViewModel
import app.core.observeActivityLiveData
import app.core.setupCollapsingToolbar
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpActivity : AppCompatActivity() {

    lateinit var binding: ActivityHelpBinding
    private val helpViewModel by viewModel<HelpViewModel>()
    val navigationController = inject<AppSession>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)
        // With the activity as lifecycle owner, LiveData bound in the layout updates only while
        // the activity is active.
        binding.lifecycleOwner = this
        // 3 is the layout's view model variable id
        binding.setVariable(3, helpViewModel)
        setupCollapsingToolbar(binding.appBar)
        binding.appBar.setNavIcon(R.drawable.ic_arrow_left)
        observeActivityLiveData(helpViewModel.events, HelpStateHandler(this))
    }
}
