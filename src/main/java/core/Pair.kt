/*
 * Lets this package's code write Pair for Kotlin's own pair type.
 */
package core

typealias Pair<A, B> = kotlin.Pair<A, B>
