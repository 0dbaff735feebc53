/*
 * Supplies a value of any type on demand through provide.
 */
package app.core

interface ValueProvider3 {
    fun provide(): Any
}
