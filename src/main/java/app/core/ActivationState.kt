/*
 * Sealed activation state type, with Empty as a stateless singleton case.
 */
package app.core

sealed class ActivationState {
  object Empty : ActivationState()
}
