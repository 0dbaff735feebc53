/*
 * Holds two StyleSpec constants, both built from zero and null.
 */
package app.core

object EmptyStyles {
    val zeroStyle = StyleSpec(0, null)
    val emptyStyle = StyleSpec(0, null)
}
