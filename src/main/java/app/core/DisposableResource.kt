/*
 * Single-method contract for objects whose resources callers release through dispose.
 */
package app.core

interface DisposableResource {
    fun dispose()
}
