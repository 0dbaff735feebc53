/*
 * Callback that forwards its invocation to the view model's onShutdown.
 */
package app.core

class ShutdownAction(val viewModel: PackageSelectorViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onShutdown()
    }
}
