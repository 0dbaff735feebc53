/*
 * Runs the action through the owner's delegate when one is set, otherwise directly on the owner.
 */
package app.core

class DeferredActionRunner(private val owner: ActionOwner,
                           private val action: Canvas2
) : NoArgAction {
    override operator fun invoke() {
        val delegate = owner.delegate
        if (delegate == null) {
            owner.runDirectly(action)
        } else {
            delegate.run(action)
        }
    }

}
