/*
 * Reads typed preference values by key; only the string getter may return null.
 */
package app.core

interface PreferenceReader {
    fun getFloat(key: String): Float
    fun getBoolean(key: String): Boolean
    fun getLong(key: String): Long
    fun getString(key: String): String?
}
