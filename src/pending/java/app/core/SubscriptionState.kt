/*
 * States of which only Active and Captured report enabled; the other four, both parent states
 * among them, report false.
 */
package app.core

enum class SubscriptionState : FocusState {
    Active, ActiveParent, Captured, Deactivated, DeactivatedParent, Inactive;

    override fun isEnabled(): Boolean = when (this) {
        Active -> true
        ActiveParent -> false
        Captured -> true
        Deactivated -> false
        DeactivatedParent -> false
        Inactive -> false
    }
}
