/*
 * Runs the payment step. It binds PaymentViewModel to the layout and turns the view model's
 * navigation events into screen actions: showing or dismissing the options sheet, opening a screen
 * for a result, and closing with a slide transition. The observers are set up before
 * showPaymentPrompt is called. The options sheet calls back through PaymentOptionListener, which
 * starts a payment with Adyen or PayPal. Results with request code 123 carry a promotion amount
 * that is shown as a message, and every other result goes to the payment service.
 */
package com.we.weshare.payment.paymentvalidation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.AppHelper
import app.core.AppSession
import app.core.Money
import app.core.CurrencyHelper
import app.core.PaymentEventHandler
import app.core.PaymentMessage
import app.core.PaymentService.Request as PaymentProvider
import app.core.PaymentValidationBinding
import app.core.PaymentViewModel2 as PaymentViewModel
import app.core.PaymentViewModel2.PaymentViewModelEvent as PaymentState
import app.core.SnackBarHost
import app.core.TextResource
import app.core.TrackingEvent
import app.core.TrackingService
import app.core.observeActivityLiveData
import app.core.setupToolbarWithDefaults
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import com.we.weshare.payment.ui.PaymentBottomSheetFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentValidationActivity : AppCompatActivity(), PaymentBottomSheetFragment.PaymentOptionListener {

    /**
     * Holds the message state, the navigation and handler events, and the payment service that
     * this activity drives.
     */
    private val paymentViewModel: PaymentViewModel by viewModel()
    private val paymentNavigator: AppSession by inject()
    private val snackBarOwner: SnackBarHost by inject()
    private val trackingService: TrackingService by inject()
    /**
     * Stays null until the first PromptShown event, and each new sheet replaces it, so
     * PaymentStarted dismisses only the latest sheet.
     */
    private var bottomSheet: PaymentBottomSheetFragment? = null
    private lateinit var binding: PaymentValidationBinding

    companion object {
        /** The screen's navigator (PaymentEventHandler opens the menu's links through it). */
        @JvmStatic
        fun getNavigator(activity: PaymentValidationActivity): AppSession = activity.paymentNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_validation)
        binding.lifecycleOwner = this
        // Binds the view model as a data-binding variable; the lifecycle owner was set first so
        // LiveData bound in the layout updates with this activity.
        binding.setVariable(4, paymentViewModel)

        slideInRight()
        setupToolbarWithDefaults(binding.toolbar)

        paymentViewModel.navigationEvents.observe(this) { event ->
            when (event) {
                // Opens a screen for a result with request code 123, and its answer comes back in
                // onActivityResult's promotion branch.
                PaymentState.PaymentDismissed -> paymentNavigator.navigateForResult(this, true, 123)

                // If no sheet has been shown yet, the field is null and nothing happens.
                PaymentState.PaymentStarted -> bottomSheet?.dismiss()

                // Kept in a field so a later PaymentStarted can dismiss this same sheet.
                PaymentState.PromptShown -> PaymentBottomSheetFragment().let {
                    bottomSheet = it
                    it.show(supportFragmentManager, bottomSheet?.tag)
                }

                PaymentState.PaymentCompleted -> {
                    // Skips the overridden finish() so the exit transition runs only once
                    super.finish()
                    // Gives the same exit transition that the overridden finish() adds.
                    slideInLeft()
                }
            }
        }
        observeActivityLiveData(paymentViewModel.events(), PaymentEventHandler(this))
        // As the payment edit screen: the step opens with its prompt and the options sheet.
        paymentViewModel.showPaymentPrompt(this)

        // Registered as a lifecycle observer so the snackbar helper for the content view follows
        // this activity's lifecycle.
        SnackBarContextHelper(snackBarOwner, window, binding.content, resources, true)
            .also { lifecycle.addObserver(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The value 123 matches the code passed on PaymentDismissed; if there is no Money extra
        // under EXTRA_PROMOTION, no message is set.
        if (requestCode == 123) {
            data?.getParcelableExtra<Money>("EXTRA_PROMOTION")
                ?.let {
                    val currencyFormat = CurrencyHelper.createFormatter(
                        it.currency, "currencyIso", 2, 2
                    )
                    // The formatted amount becomes the only format argument of the redeem-success
                    // description that is placed in messageState.
                    val price = currencyFormat.format(it.value)
                    paymentViewModel.messageState.value = PaymentMessage(
                        TextResource.Formatted(R.string.redeem_code_success_description, arrayOf<Any>(price).asList()))
                }
        } else {
            // The checking message is set before the service gets the result; the view model
            // listens to the payment status from its start.
            paymentViewModel.messageState.value = AppHelper.buildItem(R.string.registration_payment_checking, true)
            paymentViewModel.paymentService.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each ordinary finish runs slideInLeft after closing, which mirrors the slideInRight call in
     * onCreate.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one tracks the event
        // again.
        trackingService.track(TrackingEvent.AfAddPaymentInfo)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The view model decides whether it consumes the menu id, and only ids it does not
            // handle fall through to the default handling.
            paymentViewModel.handleRequest(item.itemId) -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called when the sheet's credit-card row is tapped.
     */
    override fun onAdyenSelected() = paymentViewModel.startPayment(this, PaymentProvider.Adyen)

    override fun onPaypalSelected() = paymentViewModel.startPayment(this, PaymentProvider.Paypal)
}
