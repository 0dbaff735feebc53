/*
 * Counts saves for one key at a time: reading, saving or removing a different key first resets the
 * count to zero under that key, so only the latest key's count survives.
 */
package app.core

internal class RepeatTracker : PreferenceStore2 {
    var state: Pair<String, Int> = Pair("NONE", 0)

    override fun readInt(key: String): Int {
        if (key != state.first) reset(key)
        return state.second
    }

    override fun remove(key: String) = reset(key)

    override fun save(key: String) {
        if (key != state.first) reset(key)
        // For example, save("a") twice gives 2, then readInt("b") returns 0 and discards the count
        // for "a".
        state = Pair(state.first, state.second + 1)
    }

    fun reset(key: String) {
        state = Pair(key, 0)
    }
}
