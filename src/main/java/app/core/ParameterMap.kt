/*
 * Holds a string-keyed map of ParameterValue entries and compares, hashes and prints by that map.
 * Iteration yields key-value pairs in the map's own order. Builder starts from a mutable copy of
 * an existing instance's entries.
 */
package app.core

import java.util.Objects

class ParameterMap private constructor(val map: Map<String, ParameterMap.ParameterValue>) : Iterable<Pair<String, ParameterMap.ParameterValue>> {
    constructor() : this(emptyMap())
    fun asStringMap(): Map<String, String> = if (map.isEmpty()) emptyMap() else {
        val keys = LinkedHashMap<String, String>()
        // Entries hold no cache key, so each one is only checked for null.
        for ((_, value) in map) Objects.requireNonNull(value)
        keys
    }
    override fun equals(other: Any?) = this === other || other is ParameterMap && map == other.map
    override fun hashCode() = map.hashCode()
    override fun iterator(): Iterator<Pair<String, ParameterValue>> = map.map { (k, v) -> k to v }.iterator()
    override fun toString() = "Parameters(map=$map)"
    /**
     * Every ParameterValue equals every other one and hashes to 0, so two maps compare equal
     * whenever their key sets match.
     */
    class ParameterValue {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParameterValue) return false
            return true
        }
        override fun hashCode() = 0
        override fun toString() = "Entry(value=null, cacheKey=null)"
    }
    class Builder(parameters: ParameterMap) { val map: MutableMap<String, ParameterValue> = parameters.map.toMutableMap() }
    companion object { @JvmField val EMPTY = ParameterMap() }
}
