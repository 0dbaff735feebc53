/*
 * Shows the terms acceptance screen. It binds the view model into the layout and picks the terms
 * and privacy texts from the update mode in the launching intent. Ticking the checkbox calls
 * checkTerms, and navigation events open the terms or privacy link or close the screen. The view
 * model, session and snackbar notifier are all looked up lazily, and a SnackBarContextHelper tied
 * to the activity lifecycle receives the notifier, window, container and resources.
 */
package com.we.weshare.legal.acceptterms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import app.core.RegistrationViewModel5 as AcceptTermsViewModel
import core.ActivityAcceptTermsBinding
import app.core.AppSession
import app.core.setupToolbar
import app.core.slideInLeft
import app.core.slideInRight
import androidx.databinding.DataBindingUtil
import core.SnackBarNotifier
import app.core.TextResource
import app.core.UpdateMode
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel

class AcceptTermsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAcceptTermsBinding

    /**
     * Lazy, so koinViewModel first runs at the setVariable call in onCreate, after setContentView.
     */
    private val viewModelLazy: AcceptTermsViewModel by lazy { koinViewModel() }
    private val viewModel get() = viewModelLazy
    private val sessionLazy: AppSession by lazy { getKoin().rootScope.get() }
    private val session get() = sessionLazy
    private val snackBarLazy: SnackBarNotifier by lazy { getKoin().rootScope.get() }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityAcceptTermsBinding>(this, R.layout.activity_accept_terms).apply {
            lifecycleOwner = this@AcceptTermsActivity
        }

        // data binding variable id of the view model
        binding.setVariable(4, viewModel)

        setupToolbar(binding.toolbar)

        slideInRight()

        // A missing extra falls back to UPDATE, so a launch without UPDATE_OR_NEW_CITY shows the
        // general title and message.
        val updateMode = intent.getParcelableExtra<UpdateMode>("UPDATE_OR_NEW_CITY")
        with(viewModel) {
            when (updateMode ?: UpdateMode.UPDATE) {
                UpdateMode.UPDATE -> {
                    termsEvents.value = TextResource.Formatted(R.string.termsconditions_card_general_title, emptyList())
                    privacyEvents.value = TextResource.Formatted(R.string.termsconditions_card_general_message, emptyList())
                }
                UpdateMode.NEW_CITY -> {
                    termsEvents.value = TextResource.Formatted(R.string.termsconditions_card_title, emptyList())
                    privacyEvents.value = TextResource.Formatted(R.string.termsconditions_card_message, emptyList())
                }
            }
        }

        // Both listener arguments are ignored, so every toggle, checked or unchecked, calls
        // checkTerms.
        binding.termsCheckBox.setOnCheckedChangeListener { _, _ -> viewModel.checkTerms() }

        with(lifecycle) {
            addObserver(SnackBarContextHelper(snackBarLazy, window, binding.container, resources))
        }

        viewModel.navigationEvents.observe(this) { dispatch(it) }
    }

    private fun dispatch(action: AcceptTermsViewModel.NavigationEvent) {
        when (action) {
            is AcceptTermsViewModel.NavigationEvent.TermsLink -> session.openTermsLink(this, action.url)
            is AcceptTermsViewModel.NavigationEvent.PrivacyLink -> session.openPrivacyLink(this, action.url)
            // Calls super.finish directly and skips this class's finish override, then plays the
            // same exit slide that the override would.
            AcceptTermsViewModel.NavigationEvent.CloseEvent -> {
                super.finish()
                slideInLeft()
            }
        }
    }
}
