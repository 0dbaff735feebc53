/*
 * Confirmation screen shown after cancellation. The estimated cycle end date is read from the
 * intent into the view model and may be null if the extra is missing. The screen binds the layout,
 * sets up the toolbar, and sends view model events to a cancellation event handler.
 */
package com.we.weshare.subscription.view.cancellation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import java.util.Date
import app.core.ActivityCancellationSuccessBinding
import androidx.databinding.DataBindingUtil
import app.core.observe
import app.core.setupToolbarWithDefaults
import app.core.CancellationEventHandler
import app.core.CancelConfirmationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class CancellationSuccessActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCancellationSuccessBinding

    private val viewModel by lazy {
        getViewModel<CancelConfirmationViewModel> {
            // The safe cast turns a missing or wrongly typed extra into null instead of throwing.
            parametersOf(intent.getSerializableExtra("estimated_cycle_end") as? Date)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancellation_success)
        binding.lifecycleOwner = this
        // 3 is the layout's data binding variable id for the view model
        binding.setVariable(3, viewModel)

        setupToolbarWithDefaults(binding.cancellationSuccessAppBar)

        // Events are observed last, once the binding and toolbar are set up.
        observe(viewModel.events, CancellationEventHandler(this))
    }
}
