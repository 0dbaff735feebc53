package com.we.weshare.pin.change

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.BindingBase
import app.core.BindingInflater
import app.core.AppUtils
import app.core.PinEventHandler
import app.core.PinViewModel
import app.core.SnackBarHost
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePinActivity : AppCompatActivity() {

    private val viewModel: PinViewModel by viewModel()
    private val snackBarOwner: SnackBarHost by inject()
    private lateinit var binding: BindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingInflater.setContentView(this, R.layout.activity_change_pin)

        AppUtils.slideInRight(this)
        AppUtils.setupCollapsingToolbar(this, binding.appBar)
        // Lets LiveData-bound expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this)
        binding.setVariable(4, viewModel)

        // Registered as a lifecycle observer so the helper follows this activity's lifecycle.
        SnackBarContextHelper(snackBarOwner, window, binding.content, resources)
            .also { lifecycle.addObserver(it) }

        AppUtils.observeActivityLiveData(this, viewModel.events, PinEventHandler(this))
    }

    /**
     * Every exit plays slideInLeft, mirroring the slideInRight entry in onCreate.
     */
    override fun finish() {
        super.finish()
        AppUtils.slideInLeft(this)
    }
}
