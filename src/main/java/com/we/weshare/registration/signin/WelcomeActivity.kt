/*
 * Runs the welcome screen. Its behaviour comes from three intent extras: skippable, check for
 * promotions and an optional pending snackbar. WelcomeViewModel drives everything through LiveData
 * streams. UI events navigate, finish or show snackbars, and the credit and selection streams open
 * promotion dialogs with amounts formatted to two fraction digits. An update-availability stream
 * can show the update dialog. Skippable mode changes the transition animations and adds the
 * onboarding skip menu item, which completes onboarding.
 */
package com.we.weshare.registration.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import java.util.LinkedList
import java.util.Queue
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.databinding.DataBindingUtil
import app.core.ActivityObserverHost
import app.core.ActivityWelcomeBinding
import app.core.AppSession
import app.core.SignInNavigation
import app.core.AnalyticsKeys
import app.core.CreditState
import app.core.CurrencyHelper
import app.core.DialogAction
import app.core.DialogOptions
import app.core.Money
import app.core.PromoDialogs
import app.core.PendingSnackbar
import app.core.SnackBarHost
import app.core.TrackingService
import app.core.UpdateDialogController
import app.core.observeActivityLiveData
import app.core.setupToolbar
import app.core.slideInLeft
import app.core.slideInRight

class WelcomeActivity : AppCompatActivity(), ActivityObserverHost {
    companion object {
        private const val EXTRA_IS_SKIPPABLE = "skippable"
        private const val EXTRA_CHECK_FOR_PROMOTIONS = "extra_check_for_promotions"
        private const val EXTRA_PENDING_SNACKBAR = "extra_pending_snackbar"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-activity context. A null
         * pendingSnackbar is stored as is and removed later when the queue is built.
         */
        fun createIntent(context: Context, skippable: Boolean, checkForPromotions: Boolean, pendingSnackbar: PendingSnackbar?): Intent = Intent(context, WelcomeActivity::class.java).apply {
            putExtra(EXTRA_IS_SKIPPABLE, skippable)
            putExtra(EXTRA_CHECK_FOR_PROMOTIONS, checkForPromotions)
            putExtra(EXTRA_PENDING_SNACKBAR, pendingSnackbar)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * The promotions flag is read from the intent when the view model is created and passed in as
     * its parameter, defaulting to false.
     */
    override val viewModel: WelcomeViewModel by viewModel { parametersOf(intent.getBooleanExtra(EXTRA_CHECK_FOR_PROMOTIONS, false)) }
    private lateinit var binding: ActivityWelcomeBinding
    private val navigator: AppSession by inject()
    private val authManager: TrackingService by inject()
    private val snackBarHelper: SnackBarHost by inject()
    val promoDialogs: PromoDialogs by inject()
    private val updateDialog: UpdateDialogController by inject()

    /**
     * A missing extra means not skippable, which turns on the slide animations and leaves out the
     * skip menu.
     */
    private val skippable by lazy { intent.getBooleanExtra(EXTRA_IS_SKIPPABLE, false) }
    /**
     * The queue holds at most one entry. If the extra is missing or not a PendingSnackbar, the as?
     * cast yields null, filterNotNull drops it, and the queue starts empty.
     */
    private val pendingSnackbars: Queue<PendingSnackbar> by lazy {
        LinkedList(arrayListOf(intent.getSerializableExtra(EXTRA_PENDING_SNACKBAR) as? PendingSnackbar).filterNotNull())
    }

    fun isSkippable(): Boolean = skippable

    /**
     * When not skippable, slideInLeft is applied on every finish. This mirrors the slideInRight
     * call made in onCreate.
     */
    override fun finish() {
        super.finish()
        if (!isSkippable()) {
            slideInLeft()
        }
    }

    override val state: AppSession
        get() = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        binding.setLifecycleOwner(this)
        // Generated binding variable id of the layout's view model
        binding.setVariable(4, viewModel)
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        setupToolbar(binding.toolbar, !isSkippable())
        binding.toolbar.let {
            // The status bar height is added to the toolbar height. For example, a 168 px toolbar
            // with a 72 px status bar becomes 240 px.
            val actionBarHeight = it.layoutParams.height
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            it.layoutParams.height = actionBarHeight + resources.getDimensionPixelSize(resourceId)
        }

        observeActivityLiveData(viewModel.uiEvents) { event ->
            when (event) {
                WelcomeViewModel.WelcomeEvent.Ready -> finish()
                is WelcomeViewModel.WelcomeEvent.Message -> snackBarHelper.showMessageResource(event.textId)
                WelcomeViewModel.WelcomeEvent.Navigate -> navigator.navigateToSignUp(this)
                // Only the first Loading event shows the queued snackbar, because poll removes it.
                // Later Loading events find the queue empty and do nothing.
                WelcomeViewModel.WelcomeEvent.Loading -> pendingSnackbars.poll()?.let { snackBarHelper.show2(it) }
                is WelcomeViewModel.WelcomeEvent.LearnMore -> navigator.openLearnMore(this, event.url)
                WelcomeViewModel.WelcomeEvent.Dismissed -> navigator.navigateToSignIn(this)
                // A signed-in user goes on to the map.
                WelcomeViewModel.WelcomeEvent.LoggedIn -> navigator.navigateToMain(this)
            }
        }

        if (!isSkippable()) {
            slideInRight()
        }

        // A successful credit shows a non-cancellable dialog with one OK action. Idle shows the
        // no-credit dialog and CouponError the coupon error. All other states are ignored.
        observeActivityLiveData(viewModel.optionsLiveData) { creditState ->
            when (creditState) {
                is CreditState.Credit.Success -> {
                    // Argument 0 is the short expiry date and argument 1 the credit amount with
                    // two fraction digits in the device's locale.
                    val message = getString(R.string.registration_promo_dialog_success_message,
                        promoDialogs.dateFormattingService.formatShortDate(creditState.expiryDate),
                        formatAmount(creditState.tripsCreditAmount))
                    promoDialogs.showDialog(this, DialogOptions.DialogOptionsForString(getString(R.string.registration_promo_dialog_success_title), message, cancellable = false),
                        DialogAction.DialogActionForString(getString(R.string.registration_promo_dialog_ok_button)))
                }
                CreditState.Idle -> promoDialogs.showNoCredit(this)
                CreditState.Coupon.CouponError -> promoDialogs.showCouponError(this)
                else -> {}
            }
        }
        // Each selected credit opens a non-cancellable continue dialog with a confirm action and a
        // cancel action.
        observeActivityLiveData(viewModel.selectionLiveData) { credit ->
            val message = getString(R.string.registration_promo_dialog_continue_message_new, formatAmount(credit.tripsCreditAmount))
            promoDialogs.showDialog(this, DialogOptions.DialogOptionsForString(getString(R.string.registration_promo_dialog_continue_title), message, cancellable = false),
                DialogAction.DialogActionForString(getString(R.string.registration_promo_dialog_continue_positive_button)),
                DialogAction.DialogActionForString(getString(R.string.registration_promo_dialog_cancel_button)))
        }
        viewModel.snackbarMessage.observe(this, { message ->
            snackBarHelper.show2(message)
        })
        // Called after the event observers above are registered but before the update observer and
        // the snackbar helper.
        bindToActivity(this)
        // The dialog appears only when promoDialogs.shouldShowUpdatePrompt is true and the emitted
        // availability is true. It can appear again on each new true emission.
        viewModel.updateService.updateAvailability().observe(this, { update ->
            if (promoDialogs.shouldShowUpdatePrompt && update) {
                // The update dialog's button opens the app's store page, as on the map.
                updateDialog.showUpdateDialog(this, SignInNavigation(this))
            }
        })
        lifecycle.addObserver(SnackBarContextHelper(snackBarHelper, window, binding.container, resources, true))
    }

    // An unknown ISO code makes Currency.getInstance throw IllegalArgumentException.
    private fun formatAmount(money: Money): String =
        CurrencyHelper.createFormatter(money.currency, "currencyIso", 2, 2).format(money.value)

    /**
     * The registration menu is always inflated. The onboarding menu, and with it onboarding_skip,
     * is added only in skippable mode.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        if (isSkippable()) {
            menuInflater.inflate(R.menu.menu_onboarding, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The view model gets the item first. The skip item records completed onboarding before
     * finishing, and any other item goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (viewModel.handleRequest(item.itemId)) true
        else if (item.itemId == R.id.onboarding_skip) {
            navigator.completeOnboarding(this)
            finish()
            true
        } else
            super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        // Called on every resume, including returns from screens this activity opened, so the call
        // repeats each time.
        authManager.showDialog(this, AnalyticsKeys.SignIn)
    }
}
