package com.we.weshare.payment.paymentvalidation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.core.AppSession
import app.core.AppUtils
import app.core.Amount2
import app.core.CurrencyHelper
import app.core.FormatUtils
import app.core.PaymentEventHandler
import app.core.PaymentMethod.PaymentProvider
import app.core.PaymentViewModel
import app.core.PaymentViewModel.PaymentState
import app.core.ScreenBinding2
import app.core.BindingInflater
import app.core.SnackBarHost
import app.core.TextResource
import app.core.TrackingEvent
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import com.we.weshare.payment.ui.PaymentBottomSheetFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implemented here so the bottom sheet can reach these callbacks by casting its host activity.
 */
class PaymentValidationActivity : AppCompatActivity(), PaymentBottomSheetFragment.PaymentOptionListener {

    private val paymentViewModel: PaymentViewModel by viewModel()
    private val paymentNavigator: AppSession by inject()
    private val snackBarOwner: SnackBarHost by inject()
    private var bottomSheet: PaymentBottomSheetFragment? = null
    private lateinit var binding: ScreenBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingInflater.setContentView(this, R.layout.activity_payment_validation)
        binding.lifecycleOwner = this
        binding.setVariable(4, paymentViewModel)

        AppUtils.slideInRight(this)
        AppUtils.setupToolbarWithDefaults(this, binding.toolbar)

        paymentViewModel.paymentEvents.observe(this) { event ->
            when (event) {
                // Request code 123 must match the check in onActivityResult, which reads the
                // promotion result only for this code.
                PaymentState.Pending -> paymentNavigator.navigateForResult(this, true, 123)

                // Null-safe: does nothing if no sheet was ever shown.
                PaymentState.Processing -> bottomSheet?.dismiss()

                // Kept in a field so a later Processing state can dismiss this same sheet.
                PaymentState.Failed -> PaymentBottomSheetFragment().let {
                    bottomSheet = it
                    it.show(supportFragmentManager, bottomSheet?.tag)
                }

                PaymentState.Idle -> {
                    // Skips the overridden finish() so the exit transition runs only once
                    super.finish()
                    AppUtils.slideInLeft(this)
                }
            }
        }
        AppUtils.observeActivityLiveData(this, paymentViewModel.events, PaymentEventHandler(this))

        SnackBarContextHelper(snackBarOwner, window, binding.content, resources, true)
            .also { lifecycle.addObserver(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is treated as a payment provider result.
        if (requestCode == 123) {
            // A missing intent or missing extra leaves the message unchanged.
            data?.getParcelableExtra<Amount2>("EXTRA_PROMOTION")
                ?.let {
                    val currencyFormat = CurrencyHelper.numberFormatForIsoWithDecimals(
                        it.currency, "currencyIso", 2, 2
                    )
                    val price = FormatUtils.formatCurrency(
                        it.currency, currencyFormat, it.value, "currencyFormatter.format(amount)"
                    )
                    // The formatted price is the only format argument for the string.
                    paymentViewModel.messageText.value =
                        TextResource.Formatted(R.string.reg_redeem_code_success_description, arrayOf<Any>(price).asList())
                }
        } else {
            // Pending is set and the status subscription started before the service gets the
            // result, so the view model is already listening when it handles it.
            paymentViewModel.pending.value = true
            paymentViewModel.subscribeToStatus()
            paymentViewModel.paymentService.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every normal exit plays the slide-left transition, mirroring slideInRight in onCreate.
     */
    override fun finish() {
        super.finish()
        AppUtils.slideInLeft(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a screen started for a result.
        paymentViewModel.trackingService.track(this, TrackingEvent.AddPaymentMethod)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The view model gets first claim on toolbar items; anything it does not handle falls
            // back to the default.
            paymentViewModel.handleRequest(item.itemId) -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAdyenSelected() = paymentViewModel.startPayment(this, PaymentProvider.Adyen)

    override fun onPaypalSelected() = paymentViewModel.startPayment(this, PaymentProvider.Paypal)
}
