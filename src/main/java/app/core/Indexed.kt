/*
 * Contract for objects that expose an integer position through index.
 */
package app.core

interface Indexed {
    val index: Int
}
