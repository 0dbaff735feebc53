/*
 * Shows the two payment choices as a bottom sheet, reports the tapped choice to the hosting
 * activity through PaymentOptionListener, and then closes itself. The host activity must implement
 * the interface. PaymentValidationActivity implements it and starts an Adyen or PayPal payment.
 */
package com.we.weshare.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.R

class PaymentBottomSheetFragment : BottomSheetDialogFragment() {
    interface PaymentOptionListener {

        fun onPaypalSelected()

        fun onAdyenSelected()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_payment_bottom_sheet, container, false)
            .apply {
                findViewById<TextView>(R.id.payment_credit_card).setOnClickListener {
                    (activity as? PaymentOptionListener)?.onAdyenSelected()
                    dismiss()
                }
                findViewById<TextView>(R.id.payment_paypal).setOnClickListener {
                    (activity as? PaymentOptionListener)?.onPaypalSelected()
                    dismiss()
                }
            }
    }

    companion object {
        @JvmField
        val initialValue = 0
    }
}
