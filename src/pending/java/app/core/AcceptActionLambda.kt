/*
 * Runs the action by casting it to ActionRegistry.Entry and calling perform.
 */
package app.core

class AcceptActionLambda(
    private val action: ActionHandle
) : () -> Unit {
    override operator fun invoke() = (action as ActionRegistry.Entry).perform()
}
