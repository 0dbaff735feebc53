/*
 * Single-method callback, usable as a lambda, that receives one key and value pair.
 */
package app.core

fun interface KeyValueCallback {
    fun onKeyValue(key: String, value: String)
}
