/*
 * Hosts a data-bound screen for changing the mobile number, with a view model obtained lazily from
 * a Koin-backed provider. onCreate first binds the view model into the layout, which is its first
 * read, then sets up the toolbar, forwards the view model's events to a dispatcher and listens for
 * fragments being attached.
 */
package com.we.weshare.profile.mobilenumber

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.we.weshare.R
import app.core.ProgressButtonBinding as ActivityUpdateMobileNumberBinding
import app.core.setupToolbarWithDefaults
import app.core.FragmentAttachListener as FragmentAttachDispatcher
import app.core.ObserverDispatcher
import app.core.RegistrationViewModel4

class UpdateMobileNumberActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUpdateMobileNumberBinding
    val viewModel: RegistrationViewModel4 by lazy(UpdateMobileNumberViewModelProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_mobile_number)
        // Makes the binding observe LiveData with this activity's lifecycle, so bound views
        // refresh while it is started.
        binding.lifecycleOwner = this
        // binding variable id 4 holds the view model
        binding.setVariable(4, viewModel)
        setupToolbarWithDefaults(binding.toolbar)
        viewModel.events.observe(this, ObserverDispatcher(this, 18))

        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachDispatcher(this, 0))
    }


    companion object {
        const val FLAG_NONE = 0b00
    }
}
