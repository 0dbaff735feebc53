/*
 * Displays the user's subscription profile by subscribing to an Rx stream from a Koin-provided
 * summary and binding each emitted ProfileState to the layout. Each state's events are handed to a
 * SubscriptionStateHandler. Only one subscription is held in disposable, and each load disposes
 * the previous one first. onStop cancels a load still in flight and records that it was cut short,
 * and onStart restarts it. Snack bars are hosted through a lifecycle observer built from the
 * window and the content view.
 */
package com.we.weshare.subscription.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.AppLogger2
import app.core.AppSession
import app.core.BaseBinding
import app.core.SnackBarHost
import app.core.ProfileState
import app.core.SubscriptionStateHandler
import app.core.SubscriptionSummary
import app.core.observe
import app.core.setupToolbarWithDefaults
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.getKoin

class SubscriptionActivity : AppCompatActivity() {

    companion object {
        const val initialValue = 0
    }

    var disposable: Disposable? = null
    private var loadInterrupted = false
    /**
     * Resolved from Koin's root scope on first access, not at construction.
     */
    private val viewModelLazy by lazy { getKoin().rootScope.get<SubscriptionSummary>() }
    private val displayContextLazy by lazy { getKoin().rootScope.get<SnackBarHost>() }
    private val settingsLazy by lazy { getKoin().rootScope.get<AppSession>() }
    lateinit var binding: BaseBinding

    /**
     * Each emission rebinds the whole state; errors are only logged and leave the last bound state
     * on screen.
     */
    fun loadSubscriptionState() {
        disposable?.dispose()

        disposable = viewModelLazy.retrieveProfileState()
            .doOnError { ex: Throwable? -> }
            .doOnSubscribe { x: Disposable? -> }
            .doFinally { }
            .subscribe({ newState: ProfileState ->
                binding.setState(newState)

                observe(newState.mutableEvents, SubscriptionStateHandler(this@SubscriptionActivity))
            }, { ex: Throwable ->
                AppLogger2.logger.error(ex)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription)
        binding.setLifecycleOwner(this)

        setupToolbarWithDefaults(binding.benefitsAppBar)

        lifecycle.addObserver(SnackBarContextHelper(
            displayContextLazy, window, binding.benefitsContent, resources, true))

        loadSubscriptionState()
    }

    override fun onStart() {
        super.onStart()
        if (loadInterrupted) {
            loadInterrupted = false
            loadSubscriptionState()
        }
    }

    override fun onStop() {
        // True only while a subscription exists and has not ended. A stream that already completed
        // or failed is disposed, so it gives false and is not reloaded in onStart.
        loadInterrupted = disposable?.isDisposed == false
        disposable?.dispose()
        super.onStop()
    }
}
