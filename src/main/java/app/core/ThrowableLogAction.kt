/*
 * Passes any Throwable unchanged to the DamageViewModel's error handler.
 */
package app.core

class ThrowableLogAction(val presenter: DamageViewModel) : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    presenter.errorHandler.handle(error)
  }
}
