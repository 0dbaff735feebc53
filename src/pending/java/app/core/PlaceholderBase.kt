/*
 * Open subclass of PlaceholderRoot that adds no members.
 */
package app.core

internal open class PlaceholderBase : PlaceholderRoot()
