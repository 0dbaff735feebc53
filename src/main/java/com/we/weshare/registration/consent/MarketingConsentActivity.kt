/*
 * Hosts a data-bound screen whose layout is driven by the registration view model, with the
 * toolbar menu actions forwarded to that same model. In onCreate the layout is bound, the toolbar
 * and snack-bar helper are set up, and the model's events are observed. A dismiss event notifies
 * the session and closes the activity, while a privacy-policy event asks the session to open the
 * URL it carries.
 */
package com.we.weshare.registration.consent

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import core.ActivityMarketingConsentBinding
import app.core.ActivityObserverHost
import app.core.AppSession
import app.core.RegistrationViewModel2
import app.core.SnackBarHost
import app.core.observeActivityLiveData
import app.core.setupToolbarWithDefaults
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class MarketingConsentActivity : AppCompatActivity(), ActivityObserverHost {
    override val viewModel: RegistrationViewModel2 by viewModel()

    override val state: AppSession by inject()

    private val snackBarHost: SnackBarHost by inject()

    lateinit var binding: ActivityMarketingConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_marketing_consent)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views only
        // while this activity is active.
        binding.lifecycleOwner = this
        // bind the view model to the layout's variable
        binding.setVariable(3, viewModel)

        setupToolbarWithDefaults(binding.toolbar)

        // setup snack-bar container
        lifecycle.addObserver(SnackBarContextHelper(snackBarHost, window!!, binding.content, resources, true))

        observeActivityLiveData(viewModel.events) { e ->
            when (e) {
                is RegistrationViewModel2.Event.Dismiss -> run {
                    // The session is notified with this activity as context before finish() ends
                    // it.
                    state.onDismissed(this)
                    finish()
                }
                is RegistrationViewModel2.Event.StartPrivacyPolicyWebView -> run { state.openPrivacyPolicy(context = this, url = e.url) }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        // The inflated menu is then shown according to the default result of the parent
        // implementation.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The view model gets the first chance at every toolbar item, and only items it reports as
        // unhandled fall through to the default handling.
        if (viewModel.handleRequest(item.itemId))
            return true

        return super.onOptionsItemSelected(item)
    }
}
