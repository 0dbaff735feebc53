/*
 * Shows the outage screen for locking the car, a static data-bound layout with a toolbar. Its
 * steps match the stopover help screen: onCreate binds the layout, attaches a
 * SnackBarContextHelper, and runs slideInRight.
 */
package com.we.weshare.rental.outage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import app.core.ActivityOutageLockCarBinding
import app.core.setupToolbar
import app.core.slideInLeft
import app.core.slideInRight
import androidx.databinding.DataBindingUtil
import app.core.SnackBarHost

class OutageLockCarActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOutageLockCarBinding
    private val snackBarConfig by inject<SnackBarHost>()

    /**
     * slideInLeft is called only after super.finish() has run.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_outage_lock_car)
        binding.lifecycleOwner = this
        // The helper is added as a lifecycle observer, so it gets this activity's lifecycle
        // events.
        lifecycle.addObserver(SnackBarContextHelper(snackBarConfig, window, binding.activityRoot, resources, false))
        slideInRight()
        setupToolbar(binding.toolbar, true)
    }
}
