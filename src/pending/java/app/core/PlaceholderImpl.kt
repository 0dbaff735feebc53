/*
 * Implements PlaceholderSource and adds no members of its own.
 */
package app.core

class PlaceholderImpl : PlaceholderSource
