/*
 * Feeds PaymentStatusViewModel a stored VISA card and then a WAITING update status, both through
 * MutableLiveData, and checks the PaymentModel it emits. At first the card's label, masked number
 * and arrow all show. Once the status is waiting, the label becomes the being-validated text and
 * the arrow is hidden.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.WalletType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The personal-data screen's payment item follows both of its sources. */
@RunWith(RobolectricTestRunner::class)
class PaymentStatusViewModelTest {

    @Test
    fun aWaitingUpdateStatusReplacesTheStoredCardAndHidesItsUpdate() {
        val payment = MutableLiveData<PaymentData?>(PaymentData.CreditCard("**** 4242", WalletType.VISA))
        val status = MutableLiveData<UserUpdateStatus>()
        // observeForever makes the view model active without a lifecycle owner, so item.value
        // keeps following changes in both sources.
        val item = PaymentStatusViewModel(payment, status).apply { observeForever {} }
        assertEquals(PaymentModel(TextResource.Formatted(R.string.personal_data_payment_method_visa), true, "**** 4242", R.color.text), item.value)

        status.value = UserUpdateStatus(UserUpdateStatus.Status.WAITING)

        assertEquals(TextResource.Formatted(R.string.sidemenu_personal_data_payment_being_validated), item.value!!.paymentMethod)
        assertFalse(item.value!!.showArrow)
    }
}
