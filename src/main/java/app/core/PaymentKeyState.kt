/*
 * Marks a coroutine context with one mutable flag, which is looked up through the companion key.
 */
package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PaymentKeyState : AbstractCoroutineContextElement(Factory2) {
    @JvmField
    var isMarked: Boolean = false

    companion object Factory2 : CoroutineContext.Key<PaymentKeyState>
}
