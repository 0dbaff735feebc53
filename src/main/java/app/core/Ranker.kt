/*
 * Declares one method that maps a ternary integer operation to an integer rank.
 */
package app.core

interface Ranker {
    fun rank(operation: TernaryIntOperation): Int
}
