/*
 * Callback casting its argument to Throwable for host's error handler.
 */
package app.core

class ErrorReportingLambda(
    val host: RegistrationAccountService,
) : LambdaBase(
    1, ), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        host.errorHandler.handle(p1 as Throwable)
    }
}
