/*
 * Shows the confirmation screen after sign-in and moves on to the main screen once its view model
 * reports that the user is authenticated, or that the check failed. The email from the launching
 * intent is passed into the view model. The view model is registered as a lifecycle observer so it
 * starts its authentication check. Its Finished event makes the shared session navigate to main
 * and closes this screen.
 */
package com.we.weshare.registration.signin

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityObserverHost
import app.core.AppSession
import app.core.observeActivityLiveData
import app.core.setupToolbar
import com.we.weshare.R
import app.core.ActivitySignInSuccessBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class SignInSuccessActivity : AppCompatActivity(), ActivityObserverHost {

    private lateinit var binding: ActivitySignInSuccessBinding

    private val registrationService by lazy {
        getKoin().rootScope.get<AppSession>()
    }

    private val signInSuccessViewModel by lazy {
        getViewModel<SignInSuccessViewModel> {
            // The "email" extra is read as a Serializable and becomes the view model's email
            // constructor argument, which is typed String.
            parametersOf(intent.getSerializableExtra("email"))
        }
    }

    override val viewModel get() = signInSuccessViewModel

    override val state get() = registrationService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_success)
        binding.lifecycleOwner = this
        // 3 is the data binding id of the layout's view model variable
        binding.setVariable(3, viewModel)

        val toolbar = binding.signInSuccessToolbar
        setupToolbar(toolbar)

        bindToActivity(this)
        // Adding the view model as an observer makes its onCreate run for this activity, which
        // starts the authentication subscription; without it no Finished event is ever posted.
        lifecycle.addObserver(viewModel)

        observeActivityLiveData(viewModel.navigationEvents) { event ->
            when (event) {
                SignInSuccessViewModel.Event.Finished -> {
                    state.navigateToMain(this)
                    finish()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (viewModel.handleRequest(item.itemId)) true
        else super.onOptionsItemSelected(item)
    }
}
