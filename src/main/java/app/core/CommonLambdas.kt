/*
 * Holds shared lambdas: an identity function and a structural-equality check.
 */
package app.core

// Reuseable lambdas
object CommonLambdas {
    val IDENTITY: (Any?) -> Any? = { it }
    val EQUALS: (Any?, Any?) -> Boolean = { a, b -> a == b }
}
