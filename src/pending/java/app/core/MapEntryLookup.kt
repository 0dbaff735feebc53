/*
 * hasKeyInMap returns false when either the registry or its map is null. A policy-state default is
 * created from DefaultStateProvider.
 */
package app.core

fun SelectionRegistry?.hasKeyInMap(key: Long): Boolean = this?.selectionMap()?.containsKey(key) ?: false

val defaultState = createPolicyStateDefault<SelectionRegistry?>(
    defaultFactory = DefaultStateProvider,
)
