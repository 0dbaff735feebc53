/*
 * Shows the legal screen. It binds a LegalViewModel into the layout, sets up a collapsing toolbar
 * and slide transitions, and turns each event the view model emits into opening the marketing or
 * analytics screen through the app session. The session comes from Koin's root scope and is looked
 * up only when the first event needs it.
 */
package com.we.weshare.legal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import core.ActivityLegalBinding
import app.core.AppSession
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import androidx.databinding.DataBindingUtil
import core.LegalViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LegalActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLegalBinding

    private lateinit var viewModel: LegalViewModel

    /**
     * Lazy, so the Koin lookup waits until dispatch first reads session.
     */
    private val sessionLazy: AppSession by lazy { getKoin().rootScope.get() }
    private val session get() = sessionLazy

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * The slide runs after super.finish, so every call to finish gets the same exit transition.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityLegalBinding>(this, R.layout.activity_legal).apply {
            lifecycleOwner = this@LegalActivity
        }

        viewModel = getViewModel()

        // data binding variable id of the view model
        binding.setVariable(4, viewModel)

        setupCollapsingToolbar(binding.appBar)

        slideInRight()

        // One observer for the activity's life; LiveData delivers events to it only while the
        // activity is at least started.
        viewModel.events.observe(this) { dispatch(it) }
    }

    private fun dispatch(action: LegalViewModel.Event) {
        // The when has no else branch, so it must cover every Event case; a new case will not
        // compile until it is handled here.
        return when (action) {
            LegalViewModel.Event.Marketing -> session.openMarketingActivity(this)
            LegalViewModel.Event.Analytics -> session.openAnalyticsActivity(this)
        }
    }
}
