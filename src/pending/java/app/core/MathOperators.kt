/*
 * Shared integer combiners built from the min and max functions.
 */
package app.core

internal val minOp: IntCombiner = IntCombiner(MinFunction)

internal val maxOp: IntCombiner = IntCombiner(MaxFunction)
