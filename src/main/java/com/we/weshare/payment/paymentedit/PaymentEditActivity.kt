/*
 * Runs the payment edit screen and hands user actions to PaymentViewModel2: toolbar menu clicks,
 * activity results and the PayPal or Adyen choice from the payment bottom sheet. Navigation events
 * from the view model are handled by a PaymentStateObserver. The AppSession is resolved lazily
 * from the Koin root scope and exposed both as `state` and through the static getPaymentService.
 * onCreate must set the content binding first, because the toolbar setup and the snackbar helper
 * use views from it.
 */
package com.we.weshare.payment.paymentedit

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityObserverHost
import app.core.AppHelper
import app.core.AppSession
import app.core.SnackBarHost
import app.core.PaymentEditBinding
import app.core.PaymentService
import app.core.PaymentStateObserver
import app.core.PaymentViewModel2
import app.core.observeActivityLiveData
import app.core.setupCollapsingToolbar
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import com.we.weshare.payment.ui.PaymentBottomSheetFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentEditActivity : AppCompatActivity(), PaymentBottomSheetFragment.PaymentOptionListener, ActivityObserverHost {
    override val viewModel by viewModel<PaymentViewModel2>()

    /**
     * Resolved on first access only, then reused for `state` and getPaymentService.
     */
    private val paymentService: AppSession by lazy {
        getKoin().rootScope.get<AppSession>()
    }

    private val snackBarHelper: SnackBarHost by lazy {
        getKoin().rootScope.get<SnackBarHost>()
    }

    override val state: AppSession get() = paymentService

    private lateinit var binding: PaymentEditBinding

    var bottomSheet: com.we.weshare.payment.ui.PaymentBottomSheetFragment? = null

    companion object {
        const val DEFAULT_FLAG = 0


        /**
         * JvmStatic lets Java code call this on the class without an instance.
         */
        @JvmStatic
        fun getPaymentService(activity: PaymentEditActivity): AppSession {
            return activity.paymentService
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_edit)

        // Required so the layout's LiveData bindings update with this activity's lifecycle.
        binding.setLifecycleOwner(this)
        // binds the view model to layout variable 4
        binding.setVariable(4, viewModel)

        setupCollapsingToolbar(binding.appBar)

        observeActivityLiveData(
            viewModel.navigationEvents,
            PaymentStateObserver(this)
        )
        bindToActivity(this)

        // savedInstanceState is not checked, so the prompt is requested again each time the
        // activity is recreated.
        viewModel.showPaymentPrompt(this)

        // The helper follows this activity's lifecycle and shows snackbars inside binding.content.
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarHelper,
                window,
                binding.content,
                resources,
                true
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_registration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items the view model claims are consumed here; all others go to the default handling.
        return if (viewModel.handleRequest(item.itemId)) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Listens for activity result from sub-activity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 8547 skips super.onActivityResult. Every other code goes to super first.
        // Both paths then show the "checking" message and pass the result to the view model's
        // payment service.
        if (requestCode == 8547) {
            viewModel.messageState.value = AppHelper.buildItem(
                R.string.registration_payment_checking,
                true
            )
            viewModel.paymentService.onActivityResult(requestCode, resultCode, data)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)

        viewModel.messageState.value = AppHelper.buildItem(
            R.string.registration_payment_checking,
            true
        )
        viewModel.paymentService.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Both bottom sheet callbacks start a payment with the matching PaymentService.Request
     * provider.
     */
    override fun onPaypalSelected() {
        viewModel.startPayment(this, PaymentService.Request.Paypal)
    }

    override fun onAdyenSelected() {
        viewModel.startPayment(this, PaymentService.Request.Adyen)
    }
}
