/*
 * Callback interface for one event: it receives a new Int index.
 */
package app.core

interface IntListener {
    fun onIndexChanged(index: Int)
}
