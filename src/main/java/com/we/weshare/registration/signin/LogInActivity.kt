/*
 * Runs the email sign-in screen: it binds the layout to an EmailSignInViewModel, shows snack bars
 * through a lifecycle observer on the content view, and turns the model's events into screen
 * actions. Idle closes the screen, ShowSuccess hands the email to the shared session so it can
 * open the success screen, and Loading hides the keyboard and drops focus. Toolbar menu items go
 * to the view model first and fall back to the default handling.
 */
package com.we.weshare.registration.signin

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityObserverHost
import app.core.AppSession
import app.core.EmailSignInViewModel
import app.core.SnackBarHost
import app.core.hideKeyboard
import app.core.observeActivityLiveData
import app.core.setupToolbar
import com.we.weshare.R
import app.core.ActivityLogInBinding
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LogInActivity : AppCompatActivity(), ActivityObserverHost {

    private lateinit var binding: ActivityLogInBinding

    private val registrationService by lazy {
        getKoin().rootScope.get<AppSession>()
    }

    private val snackBarHelper by lazy {
        getKoin().rootScope.get<SnackBarHost>()
    }

    private val logInViewModel by lazy {
        getViewModel<EmailSignInViewModel>()
    }

    override val viewModel get() = logInViewModel

    override val state get() = registrationService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_log_in)
        binding.lifecycleOwner = this
        // 3 is the data binding id of the layout's view model variable
        binding.setVariable(3, viewModel)

        val toolbar = binding.logInToolbar
        setupToolbar(toolbar)

        binding.logInLinkText.apply {
            setLinksClickable(true)
            setLinkTextColor(getColor(R.color.colorAccent))
        }

        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarHelper,
                window,
                binding.logInContent,
                resources,
                true
            )
        )

        observeActivityLiveData(viewModel.events) { event ->
            when (event) {
                is EmailSignInViewModel.ViewState.Idle -> {
                    finish()
                }
                is EmailSignInViewModel.ViewState.ShowSuccess -> {
                    // This event does not finish the screen; closing only happens on the separate
                    // Idle event.
                    state.navigateToSignInSuccess(this, event.email)
                }
                is EmailSignInViewModel.ViewState.Loading -> {
                    // currentFocus is null when no view has focus, so the safe call skips clearing
                    // in that case.
                    hideKeyboard()
                    currentFocus?.clearFocus()
                }
            }
        }

        bindToActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The same registration toolbar menu is used by the success screen, and the super result
        // decides whether the menu is displayed.
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A true result from handleRequest marks the item as consumed; false passes it on to the
        // superclass.
        return if (viewModel.handleRequest(item.itemId)) true
        else super.onOptionsItemSelected(item)
    }
}
