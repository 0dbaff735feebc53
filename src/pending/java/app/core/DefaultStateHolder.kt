/*
 * Keeps one shared default, made by createPolicyStateDefault from a LocalState factory.
 */
package app.core

internal object DefaultStateHolder {
    val defaultState = createPolicyStateDefault { LocalState() }
}
