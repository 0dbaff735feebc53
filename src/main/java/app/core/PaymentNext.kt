package app.core

import com.we.weshare.billing.data.PaymentData
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel

/** The personal-data screen keeps the user's payment method, which its payment item reads. */
class PaymentNext(private val viewModel: PersonalDataViewModel) : (PaymentData) -> Unit {
    override fun invoke(data: PaymentData) {
        viewModel.paymentData.value = data
    }
}
