package app.core

import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.request.OrderRequest
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import app.core.ft4

/**
 * Contract for a payment handler: callers supply method details, an error listener, and either an
 * order request or a stored method. They forward action data to handleAction and receive
 * PaymentUpdate values through collectUpdates.
 */
interface PaymentActionHandler {
  fun setPaymentDetails(paymentMethodDetails: PaymentMethodDetails)
  fun setErrorListener(listener: ft4<*>)
  fun submitOrder(payment: OrderRequest, storePaymentMethod: Boolean)
  fun selectStoredMethod(storedMethod: StoredPaymentMethod)
  fun handleAction(data: ActionComponentData)
  /**
   * Suspends while it hands updates to block, so it must be called from a coroutine.
   */
  suspend fun collectUpdates(block: (PaymentUpdate) -> Unit)
  fun clear()
}
