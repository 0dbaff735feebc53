/*
 * Hosts a data-bound screen with a collapsing toolbar, backed by view models that Koin resolves
 * lazily in this activity's scope. onCreate binds the layout first, then registers two observers
 * on the container view model's LiveData, tied to this activity's lifecycle.
 */
package com.we.weshare.triphistory.ui.personal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.CollapsingAppBarBinding
import app.core.ContainerViewModel
import app.core.ObserverCallback
import app.core.TabObserver
import app.core.TripsViewModel2
import app.core.setupCollapsingToolbar
import com.we.weshare.R

class ContainerActivity : AppCompatActivity() {

    /**
     * Created on first access, which happens in onCreate when the binding receives it.
     */
    val containerViewModel: ContainerViewModel by lazy {
        val loader = ContainerViewModelLoader(this, null, null)
        loader.invoke()
    }

    /**
     * Activity-scoped, so a fragment asking Koin for a shared TripsViewModel2 with this activity
     * as owner gets this same instance.
     */
    val sharedViewModel: TripsViewModel2 by lazy {
        val loader = TripHistoryViewModelLoader(this, null, null)
        loader.invoke()
    }

    lateinit var binding: CollapsingAppBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_container)
        // Lets LiveData read by the layout's binding expressions refresh the views while the
        // activity is active.
        this.binding.lifecycleOwner = this
        this.binding.setVariable(3, containerViewModel)

        val toolbar = binding.appBar

        setupCollapsingToolbar(toolbar)

        containerViewModel.tabSelected.observe(
            this,
            ObserverCallback(this, 24)
        )

        containerViewModel.tripsUpdated.observe(
            this,
            TabObserver(this, 3)
        )
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
