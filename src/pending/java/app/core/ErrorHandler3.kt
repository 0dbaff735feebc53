/*
 * Error callback that logs the throwable, reports it, then emits a Dismissed UI event.
 */
package app.core

class ErrorHandler3(val owner: ErrorViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppLogger2.logger.e(e)
        owner.errorReporter.report(e)
        owner.uiEvents.send(ErrorUiEvent.Dismissed)
    }
}
