/*
 * Writes a debug log line for a failed network-service subscription, including the error;
 * getInstance returns one shared instance.
 */
package app.core

class NetworkErrorLogger : Function1<Throwable, Unit> {
    companion object {
        private val FACTORY = NetworkErrorLogger()
        fun getInstance(): NetworkErrorLogger = FACTORY
    }
    override fun invoke(
        error: Throwable,
    ) {
        AppLogger2.logger.debug("subscribeNetworkService failed: " + error);
    }
}
