/*
 * Exposes a mutable map from integer keys to Slot values.
 */
package app.core

class SlotCache {
    val entries = mutableMapOf<Int, Slot>()
}
