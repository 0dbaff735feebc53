/*
 * Error callback that passes every Throwable it receives to Logger.e.
 */
package app.core

object LogErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
    }
}
