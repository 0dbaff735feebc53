/*
 * Declares a lifecycle-bound callback that receives a CornerSet value through onEvent.
 */
package app.core

interface EventCallback : LifecycleBound {
    fun onEvent(taskId: CornerSet)
}
