/*
 * Shows the intro screen that comes before sign-up, with its data-bound layout tied to a
 * MenuPresenter. The only event it acts on is MenuPresenter.MenuEvent.Default, which opens the
 * main screen and closes this one. Toolbar clicks go to the presenter first and fall back to the
 * default handling.
 */
package com.we.weshare.registration.signin

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.ActivityObserverHost
import app.core.ActivitySignUpIntroBinding
import app.core.AppSession
import app.core.MenuPresenter
import app.core.observeActivityLiveData
import app.core.setupToolbar

class SignUpIntroActivity : AppCompatActivity(), ActivityObserverHost {
    override val viewModel: MenuPresenter by viewModel()

    private val navigator: AppSession by inject()
    private lateinit var binding: ActivitySignUpIntroBinding

    override val state: AppSession
        get() = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_intro) as ActivitySignUpIntroBinding
        binding.setLifecycleOwner(this)
        // Assigned through the generated typed setter rather than by a numeric variable id.
        binding.viewModel = viewModel

        setupToolbar(binding.signUpIntroToolbar)

        observeActivityLiveData(viewModel.menuEvents) { event ->
            if (event is MenuPresenter.MenuEvent.Default) {
                // Finishing right after navigating removes the intro from the back stack, so Back
                // from the main screen does not land here.
                navigator.navigateToMain(this)
                finish()
            }
        }

        bindToActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Same rule as in sign-up: handled ids return true, and all others go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (viewModel.handleRequest(item.itemId)) true else super.onOptionsItemSelected(item)
}
