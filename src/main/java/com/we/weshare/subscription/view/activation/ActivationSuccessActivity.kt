/*
 * Confirmation screen shown after activation. The "free_month" extra goes into the view model,
 * defaulting to false when it is absent. The screen binds its layout, sets up the toolbar, and
 * hands view model events to a close handler.
 */
package com.we.weshare.subscription.view.activation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import app.core.ActivityActivationSuccessBinding
import app.core.ActivationSuccessCloseHandler
import androidx.databinding.DataBindingUtil
import app.core.observe
import app.core.setupToolbarWithDefaults
import app.core.SubscribeConfirmationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ActivationSuccessActivity : AppCompatActivity() {

    private lateinit var binding: ActivityActivationSuccessBinding

    /**
     * Resolved lazily, and first touched in onCreate at setVariable, when the intent is already
     * available.
     */
    private val viewModel by lazy {
        getViewModel<SubscribeConfirmationViewModel> {
            parametersOf(intent.getBooleanExtra("free_month", false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation_success)
        binding.lifecycleOwner = this
        // 3 is the layout's data binding variable id for the view model
        binding.setVariable(3, viewModel)

        setupToolbarWithDefaults(binding.successAppBar)
        // Events are observed only after the binding and toolbar exist, so the handler never acts
        // on a half-built screen.
        observe(viewModel.events, ActivationSuccessCloseHandler(this))
    }
}
