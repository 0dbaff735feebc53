/*
 * Shows a form for typing an address by hand and acts on the events its view model emits. The view
 * model is built from a parcelable intent extra. Dismiss closes the screen with RESULT_OK, and
 * ContinueRegistration moves to phone entry when the flow input is a Selected address.
 * ShowDefaultCountry fills in the country field, and focus events move focus between the form
 * fields. A lifecycle-bound helper lets the injected snack bar host show messages over the content
 * view.
 */
package com.we.weshare.registration.address

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.core.ActivityObserverHost
import app.core.AddressFlowInput
import app.core.AppSession
import androidx.databinding.DataBindingUtil
import app.core.EnterPhoneActivityInput
import app.core.ManualAddressBinding
import app.core.ManualAddressViewModel
import app.core.SnackBarHost
import app.core.observeActivityLiveData
import app.core.setupToolbarWithDefaults

open class EnterManualAddressActivity : AppCompatActivity(), ActivityObserverHost {
    private val navigator: AppSession by inject()
    private val messageProvider: SnackBarHost by inject()

    override val viewModel: ManualAddressViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<Parcelable>("enterManualAddressActivityInput"))
    }

    private lateinit var binding: ManualAddressBinding

    override val state: AppSession get() = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter_manual_address)
        binding.lifecycleOwner = this
        // binding variable id of the view model
        binding.setVariable(3, viewModel)

        setupToolbarWithDefaults(
            binding.toolbar
        )

        // Added as a lifecycle observer so the helper follows this activity's lifecycle. window!!
        // throws if the activity has no window.
        lifecycle.addObserver(
            SnackBarContextHelper(
                messageProvider,
                window!!,
                binding.content,
                resources,
                true
            )
        )

        observeActivityLiveData(viewModel.events) {
            when (it) {
                is ManualAddressViewModel.RegistrationEvent.Dismiss -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is ManualAddressViewModel.RegistrationEvent.ContinueRegistration -> {
                    // Any other kind of input skips the phone step but still closes this screen.
                    if (viewModel.input is AddressFlowInput.Selected) {
                        val input = viewModel.input as AddressFlowInput.Selected
                        // The phone screen gets the email, city and terms timestamp from the flow
                        // input, plus the address from the event.
                        state.startFlow(this, EnterPhoneActivityInput(input.email, input.city, input.acceptedTermsTimeStamp, it.address))
                    }
                    finish()
                }
                is ManualAddressViewModel.RegistrationEvent.ShowDefaultCountry -> {
                    // The false argument stops the dropdown from filtering on the new text, so
                    // setting the default does not pop up suggestions.
                    binding.countryDropdown.setText(it.country, false)
                }
            }
        }
        // Ids other than these four are ignored.
        viewModel.fieldFocusEvents.observe(this, Observer { fieldId ->
            when (fieldId) {
                ManualAddressViewModel.FLOOR_ID -> binding.floor.requestFocus()
                ManualAddressViewModel.UNIT_ID -> binding.unit.requestFocus()
                ManualAddressViewModel.DOOR_BELL_ID -> binding.doorbell.requestFocus()
                ManualAddressViewModel.LABEL_ID -> binding.label.requestFocus()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any answer other than true from the view model falls back to the default menu handling.
        return when (viewModel.handleRequest(item.itemId)) {
            true -> true
            else -> super.onOptionsItemSelected(item)
        }
    }
}
