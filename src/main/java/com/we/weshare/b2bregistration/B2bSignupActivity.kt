/*
 * Hosts the business account signup screen. Its view model, session and snackbar host are resolved
 * lazily through Koin, and the view model receives the "extra_token" string from the launching
 * intent. onCreate inflates the data-bound layout, binds the view model and sets up the toolbar.
 * It then forwards the view model's navigation events to a B2bNavigationObserver and attaches a
 * SnackBarContextHelper to the lifecycle, so snackbars show over the signup content at full width.
 */
package com.we.weshare.b2bregistration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.AppSession
import app.core.BusinessProfileViewModel
import app.core.B2bNavigationObserver
import app.core.observeActivityLiveData
import app.core.setupToolbar
import app.core.SnackBarHost
import com.we.weshare.R
import com.we.weshare.databinding.ActivityB2bAccountSignupBinding
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class B2bSignupActivity : AppCompatActivity() {

    private val viewModel: BusinessProfileViewModel by lazy(
        SignupViewModelProvider(this, null, ExtrasTokenProvider())
    )

    private val serviceProvider: AppSession by lazy(RootServiceProvider(this, null, null))

    private val contextProvider: SnackBarHost by lazy(RootContextProvider(this, null, null))

    private lateinit var binding: ActivityB2bAccountSignupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_b2b_account_signup)
        binding.apply {
            lifecycleOwner = this@B2bSignupActivity
            // binding variable id 4 holds the view model
            setVariable(4, viewModel)
        }
        setupToolbar(binding.toolbar)
        observeActivityLiveData(viewModel.navigationEvents, B2bNavigationObserver(this))
        val callback = SnackBarContextHelper(contextProvider, window, binding.b2bSignUpContent,
            this.resources, fullWidth = true)
        lifecycle.addObserver(callback)
    }

    inner class ExtrasTokenProvider : () -> DefinitionParameters {
        /**
         * Runs only when the view model is first resolved. The intent must carry extras or the !!
         * throws, while a missing "extra_token" passes null as the parameter.
         */
        override fun invoke() = with(intent.extras!!) {
            parametersOf(
                getString("extra_token")
            )
        }

    }

}
