/*
 * Pair of untyped values, each defaulting to the empty placeholder.
 */
package app.core

class ObjectPair @JvmOverloads constructor(
    val first: Any? = Placeholders.EMPTY,
    val second: Any? = Placeholders.EMPTY
)
