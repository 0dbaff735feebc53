/*
 * Hosts the promo-code redeem screen and passes the caller's EXTRA_RETURN_PROMOTION_ON_SUCCESS
 * flag to RedeemPromoViewModel as returnOnSuccess. The keyboard action on the code field presses
 * the floating button, so both go through the same redeem path. When the view model signals
 * redeemFinished the code field takes focus, and each PromotionFinishState from redeemEvent
 * carries out its own handling using this activity and the root view.
 */
package com.we.weshare.promotion.redeempromo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.AppSession
import app.core.RedeemPromoBindingBase
import app.core.observe
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RedeemPromoActivity : AppCompatActivity() {
    private lateinit var binding: RedeemPromoBindingBase
    /**
     * The flag defaults to false, which gives Skipped instead of FinishWithPromotion after a
     * successful redeem.
     */
    private val viewModel: RedeemPromoViewModel by viewModel { parametersOf(intent.getBooleanExtra("EXTRA_RETURN_PROMOTION_ON_SUCCESS", false)) }
    private val shareService: AppSession by inject()

    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_redeem_promo)
        binding.lifecycleOwner = this
        // data binding variable id for the view model
        binding.setVariable(3, viewModel)
        lifecycle.addObserver(viewModel)

        setupCollapsingToolbar(binding.appBar)
        slideInRight()

        // The view model posts this 50 ms after each onStart, so focus returns to the field every
        // time the screen starts.
        viewModel.redeemFinished.observe(this) {
            binding.codeField.requestFocus()
        }

        // The lambda returns performClick's result, so the editor action counts as handled
        // whenever the button handles the click.
        binding.codeField.setOnEditorActionListener { _, _, _ ->
            binding.fab.performClick()
        }
        observe(viewModel.redeemEvent) { state ->
            state.handle(this, binding.rootView)
        }
    }
}
