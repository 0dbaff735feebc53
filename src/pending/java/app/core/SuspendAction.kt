/*
 * Suspending action run with a context and an input; its companion exposes a default id of 0.
 */
package app.core

interface SuspendAction {
    suspend fun execute(context: ActionContext, input: ActionInput)

    companion object {
        const val defaultId = 0
    }
}
