/*
 * Posts the view model's titleText as a Message event, and does nothing while titleText is null.
 */
package app.core

internal class SendPendingMessage(private val viewModel: PaymentComponentViewModel2) : () -> Unit {
    override operator fun invoke() {
        viewModel.run {
            titleText?.let {
                mutableEvents.value = Message(title = it)
            }
        }
    }
}
