/*
 * Declares a single source of items, returned as any Iterable.
 */
package app.core

interface ItemsProvider {
    fun getItems(): Iterable<Item>
}
