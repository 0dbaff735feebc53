/*
 * Runs the email sign-up screen. It inflates a data-bound layout, gives it the injected view
 * model, and turns the view model's events into actions: Idle closes the screen, ShowSuccess opens
 * the success screen with the entered email, and Loading hides the keyboard. Toolbar item clicks
 * go to the view model first. The injected AppSession is used for navigation and is also returned
 * as the host's state.
 */
package com.we.weshare.registration.signin

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.ActivityObserverHost
import app.core.ActivitySignUpBinding
import app.core.AppSession
import app.core.EmailSignInViewModel
import app.core.SnackBarHost
import app.core.hideKeyboard
import app.core.observeActivityLiveData
import app.core.setupToolbar

class SignUpActivity : AppCompatActivity(), ActivityObserverHost {
    override val viewModel: EmailSignInViewModel by viewModel()
    private val navigator: AppSession by inject()
    private val snackBarHelper: SnackBarHost by inject()

    private lateinit var binding: ActivitySignUpBinding

    override val state: AppSession
        get() = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up) as ActivitySignUpBinding
        // Without a lifecycle owner, LiveData expressions in the layout would never refresh the
        // views.
        binding.setLifecycleOwner(this)
        // Generated binding variable id of the layout's view model
        binding.setVariable(3, viewModel)

        setupToolbar(binding.signUpToolbar)
        // Links in the terms text respond to taps and are drawn in the accent colour.
        binding.signUpTerms.let {
            it.linksClickable = true
            it.setLinkTextColor(getColor(R.color.colorAccent))
        }
        // The snackbar helper is tied to this activity's lifecycle and gets signUpContent as its
        // content view.
        lifecycle.addObserver(SnackBarContextHelper(snackBarHelper, window, binding.signUpContent, resources, true))

        observeActivityLiveData(viewModel.events) { event ->
            when (event) {
                is EmailSignInViewModel.ViewState.Idle -> finish()
                is EmailSignInViewModel.ViewState.ShowSuccess -> navigator.navigateToSignInSuccess(this, event.email)
                is EmailSignInViewModel.ViewState.Loading -> {
                    hideKeyboard()
                    // Clearing focus after hiding the keyboard leaves no field focused while the
                    // request runs.
                    currentFocus?.clearFocus()
                }
            }
        }

        // Runs only after the events observer above is registered.
        bindToActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returning true stops dispatch once the view model consumes the item id. Any other id, such
     * as home, falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (viewModel.handleRequest(item.itemId)) true else super.onOptionsItemSelected(item)
}
