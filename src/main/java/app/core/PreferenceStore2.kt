/*
 * Contract for storing, reading and removing values under string keys.
 */
package app.core

internal interface PreferenceStore2 {
    fun readInt(key: String): Int
    fun save(key: String)
    fun remove(key: String)
}
