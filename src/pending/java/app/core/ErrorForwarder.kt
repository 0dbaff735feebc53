package app.core

/**
 * Every throwable is converted with toApiException before reaching the emitter.
 */
class ErrorForwarder(val emitter: ResultEmitter<*>): Function1<Throwable, Unit> {
    override fun invoke(p0: Throwable) {
        emitter.onError(ConnectivityUtils.toApiException(p0))
    }
}
