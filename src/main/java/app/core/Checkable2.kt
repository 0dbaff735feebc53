/*
 * Declares a single readiness query, isReady, that implementers answer with a Boolean.
 */
package app.core

interface Checkable2 {
    fun isReady(): Boolean
}
