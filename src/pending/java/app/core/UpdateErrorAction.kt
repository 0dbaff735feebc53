/*
 * Passes each error to the update view model's error handler.
 */
package app.core

internal class UpdateErrorAction(
    private val viewModel: UpdateViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.errorHandler.handle(it)
    }
}
