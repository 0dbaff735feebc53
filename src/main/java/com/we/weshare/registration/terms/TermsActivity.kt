/*
 * Hosts the terms screen and binds a RegistrationViewModel built from the "user" parcelable in the
 * launching intent. It reacts to the view model's navigation events by opening the terms link or
 * the privacy link. For an address suggestion it passes the email, city and acceptance timestamp
 * onward and closes itself. Toolbar menu items go to the view model first, and the tracking
 * consent dialog is requested on every resume.
 */
package com.we.weshare.registration.terms

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityObserverHost
import app.core.ActivityTermsBinding
import app.core.AddressSuggestionArgs
import app.core.AppSession
import app.core.RegistrationViewModel
import app.core.AnalyticsKeys
import app.core.TrackingService
import app.core.observeActivityLiveData
import app.core.setupToolbar
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows full terms and conditions and needs the user's approval to continue.
 */
class TermsActivity : AppCompatActivity(), ActivityObserverHost {
    lateinit var binding: ActivityTermsBinding

    override val viewModel: RegistrationViewModel by viewModel {
        // The lazy factory reads the extra when viewModel is first accessed; if there is no "user"
        // extra, null is passed as the parameter.
        parametersOf(intent.getParcelableExtra<Parcelable>("user"))
    }

    private val navigator: AppSession by inject()
    /**
     * state is a getter over the injected session, so the host interface and the navigation code
     * here use one instance.
     */
    override val state: AppSession get() = navigator

    private val consentManager: TrackingService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ======|  View binding  |=================================================================
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms)
        // Setting the lifecycle owner lets LiveData expressions in the layout update while this
        // activity is active.
        binding.lifecycleOwner = this
        // Binding variable 4 holds the view model
        binding.setVariable(4, viewModel)

        // ======|  View initialization  |==========================================================
        setupToolbar(binding.toolbar)

        // ======|  View observers  |===============================================================
        observeActivityLiveData(viewModel.navigationEvents) {
            // Event types not matched below are left unhandled by this observer.
            when (it) {
                is RegistrationViewModel.RegistrationEvent.TermsLink -> {
                    navigator.openTermsLink(this, it.link)
                }
                is RegistrationViewModel.RegistrationEvent.DataProtectionLink -> {
                    navigator.openPrivacyLink(this, it.link)
                }

                is RegistrationViewModel.RegistrationEvent.AddressSuggestion -> {
                    navigator.openAddressSuggestion(
                        this, AddressSuggestionArgs(
                            it.email,
                            it.city,
                            it.acceptedTermsTimestamp)
                    )
                    // Finishing removes the terms screen, so going back from the address
                    // suggestion does not return here.
                    finish()
                }
            }
        }

        // ======|  Bind event handler  |================
        bindToActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true, consuming the click, only when the view model reports that it handled the
        // item id; otherwise default handling runs.
        return if (viewModel.handleRequest(item.itemId)) true
        else super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after creation, so coming back to this screen asks the
        // tracking service to show the dialog again.
        consentManager.showDialog(this, AnalyticsKeys.AcceptTermsAndConditions)
    }
}
