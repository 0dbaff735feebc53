/*
 * Shows the change-PIN screen. It inflates the data-bound layout, binds PinViewModel to it, and
 * passes the view model's events to PinEventHandler, which receives this activity. The screen
 * slides in on create and slides out on every finish. A snackbar helper tied to the activity
 * lifecycle is attached to the content view.
 */
package com.we.weshare.pin.change

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.BindingBase
import app.core.PinEventHandler
import app.core.PinViewModel
import app.core.SnackBarHost
import app.core.observeActivityLiveData
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePinActivity : AppCompatActivity() {

    private val viewModel: PinViewModel by viewModel()
    val snackBarOwner: SnackBarHost by inject()
    private lateinit var binding: BindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pin)

        slideInRight()
        setupCollapsingToolbar(binding.appBar)
        // Set before the view model is bound so LiveData used in the layout updates with this
        // activity.
        binding.setLifecycleOwner(this)
        binding.setVariable(4, viewModel)

        SnackBarContextHelper(snackBarOwner, window, binding.content, resources)
            .also { lifecycle.addObserver(it) }

        // Event observation starts last, after the layout, the toolbar and the snackbar helper are
        // ready.
        observeActivityLiveData(viewModel.events, PinEventHandler(this))
    }

    override fun finish() {
        super.finish()
        // The exit transition mirrors the slideInRight call in onCreate.
        slideInLeft()
    }
}
