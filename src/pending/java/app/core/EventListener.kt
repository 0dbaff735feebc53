/*
 * A UiModifier part that is notified with a Refreshable through onEvent.
 */
package app.core

interface EventListener : UiModifier.Part {

    fun onEvent(refreshable: Refreshable)
}
