/*
 * Shows the failed-registration screen from a data-binding layout with the view model bound into
 * it, a toolbar carrying the registration menu, and a tracking dialog on every resume. Menu
 * selections go to the view model first and reach the default handling only when it declines them.
 */
package com.we.weshare.registration.status

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityObserverHost
import app.core.AnalyticsKeys
import app.core.AppSession
import app.core.BaseActivityBinding
import app.core.TrackingService
import app.core.setupToolbar
import com.we.weshare.R

class RegistrationFailedActivity : AppCompatActivity(), ActivityObserverHost {
    private lateinit var binding: BaseActivityBinding

    override val viewModel by lazy {
        RegistrationFailedViewModelLookup(this)()
    }

    override val state: AppSession by lazy {
        RegistrationFailedNavigatorLookup(this)()
    }

    private val trackingService: TrackingService by lazy {
        RegistrationFailedTrackingLookup(this)()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration_failed)
        // Setting the lifecycle owner lets LiveData bound in the layout update with this
        // activity's state.
        binding.apply { lifecycleOwner = this@RegistrationFailedActivity;setVariable(4, viewModel) }
        setupToolbar(binding.toolbar)
        bindToActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * When handleRequest returns true, the item counts as consumed and super is skipped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        viewModel.handleRequest(item.itemId) ||
        super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        trackingService.showDialog(this, AnalyticsKeys.RegistrationStatusFailed)
    }
}
