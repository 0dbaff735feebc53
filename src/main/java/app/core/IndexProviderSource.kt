/*
 * Gives access to IndexProvider items and to a count reported separately.
 */
package app.core

interface IndexProviderSource {
    fun getItems(): List<IndexProvider>
    fun getCount(): Int
}
