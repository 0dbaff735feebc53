package app.core

interface PaymentHandler {
    suspend fun handle(
        context: PaymentContext,
        item: PaymentMethod,
        outDirPath: PaymentRequest,
        callback: PaymentCallback
    ): DecodeResult
    /**
     * Not suspending, so a handler can be chosen for a method and type without a coroutine.
     */
    fun canHandle(item: PaymentMethod, type: String): Boolean
}
