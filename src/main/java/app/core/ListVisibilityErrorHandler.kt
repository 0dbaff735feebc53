/*
 * Logs any Throwable given to it with a fixed message and never rethrows it.
 */
package app.core

object ListVisibilityErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger2.error(e, "GetListViewVisibilityUseCase throws an exception!!")
    }
}
