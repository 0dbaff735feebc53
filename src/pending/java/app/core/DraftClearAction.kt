/*
 * Emits a ClearDraft event with the view model's plan name, and does nothing when that name is
 * null.
 */
package app.core

internal class DraftClearAction(
    private val viewModel: SubscriptionViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.planName?.let { name ->
            viewModel.mutableEvents.emit(ViewAction.ClearDraft(name))
        }
    }
}
