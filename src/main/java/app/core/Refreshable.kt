/*
 * A one-method contract for anything that can be told to refresh; it returns nothing.
 */
package app.core

interface Refreshable {
    fun refresh()
}
