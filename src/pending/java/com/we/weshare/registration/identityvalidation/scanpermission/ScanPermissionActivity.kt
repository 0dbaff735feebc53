/*
 * Shows the scan permission screen through data binding and forwards view model events to
 * ScanPermissionResultHandler. onCreate inflates the layout, binds the view model, sets up the
 * toolbar and starts observing events. Toolbar menu clicks go to the view model first. Each time
 * the screen returns to the foreground, the tracking service is asked to show its dialog for the
 * document check screen.
 */
package com.we.weshare.registration.identityvalidation.scanpermission

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.core.ActivityObserverHost
import app.core.ActivityScanPermissionBinding
import app.core.AppSession
import androidx.databinding.DataBindingUtil
import app.core.ScanPermissionResultHandler
import app.core.ScanPermissionViewModel
import app.core.TrackingScreen
import app.core.TrackingService
import app.core.observeEvents
import app.core.setupToolbarWithDefaults
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanPermissionActivity : AppCompatActivity(), ActivityObserverHost {
    private val scanPermissionViewModel: ScanPermissionViewModel by viewModel()
    private lateinit var binding: ActivityScanPermissionBinding

    private val session: AppSession by inject()
    private val permissionService: TrackingService by inject()

    /**
     * Exposes the session to ActivityObserverHost.
     */
    override fun getState(): AppSession {
        return session
    }

    /**
     * Exposes the view model to ActivityObserverHost and to the binding and observers below.
     */
    override fun getViewModel(): ScanPermissionViewModel {
        return scanPermissionViewModel
    }

    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_permission)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        // Passes the view model into the layout's binding variable before the toolbar setup and
        // the event observation.
        binding.setVariable(4, getViewModel())

        slideInRight()
        val toolbarView: Toolbar = binding.toolbar
        setupToolbarWithDefaults(toolbarView)

        // Observer for view model event to ScanPermissionResultHandler listener
        observeEvents(getViewModel().events, ScanPermissionResultHandler(this))
        bindToActivity(this)
    }

    /* Inflate the toolbar menu (AKA top navigation bar) items */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu items come from the shared registration toolbar menu.
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /* Actions for each item of the toolbar menu (AKA top navigation bar) */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // If the view model reports the item as handled, this returns true. Otherwise the default
        // handling applies.
        return if (getViewModel().onMenuItemSelected(item.itemId)) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /* When going into foreground */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation. Whether the dialog actually
        // appears is decided by permissionService.
        permissionService.showDialog(this, TrackingScreen.DocumentCheck)
    }
}
