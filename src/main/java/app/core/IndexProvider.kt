/*
 * Exposes one integer index for implementers to supply.
 */
package app.core

interface IndexProvider {
    val index: Int
}
