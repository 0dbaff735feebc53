/*
 * Declares one write operation that takes a string key and a string value.
 */
package app.core

interface KeyValueSink {
    fun put(key: String, value: String)
}
