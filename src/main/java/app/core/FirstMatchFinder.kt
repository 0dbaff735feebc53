/*
 * Finds the earliest position, at or after a start index, where any of the given strings occurs.
 * invoke converts the private search's (index, matched string) result into (index, match length).
 * The search walks positions left to right and tries every value at each position.
 */
package app.core

class FirstMatchFinder(
    private val values: List<String>,
    private val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(charSequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val findAnyOf = findAnyOf(charSequence, startIndex) ?: return null
        return findAnyOf.first to findAnyOf.second.length
    }

    private fun findAnyOf(
        charSequence: CharSequence,
        startIndex: Int
    ): Pair<Int, String>? {
        // A single case-sensitive needle skips the scan and uses indexOf directly.
        if (!ignoreCase && values.size == 1) {
            val stringValue = values.single()
            val index = charSequence.indexOf(stringValue, startIndex)
            return if (index < 0) {
                null
            } else index to stringValue
        }
        // A negative start is clamped to 0. The loop also tests index == length, so an empty
        // needle can still match at the end.
        var i = startIndex.coerceAtLeast(0)
        val last: Int = charSequence.length
        if (i > last) {
            return null
        }
        while (true) {
            // List order breaks ties at one position. For example, values ["ab", "a"] on "xab"
            // from 0 fail at 0 and then return (1, "ab"), which invoke turns into (1, 2).
            for (s in values) {
                // String targets use the String overload, other sequences the CharSequence one
                val matches = if (charSequence is String) {
                    s.regionMatches(0, charSequence, i, s.length, ignoreCase)
                } else {
                    s.regionMatches(0, charSequence, i, s.length, ignoreCase)
                }
                if (matches) {
                    return i to s
                }
            }
            if (i == last) {
                return null
            }
            ++i
        }
    }
}
