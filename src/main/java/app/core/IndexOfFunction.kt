/*
 * Linear search for the first index in 0 until getCount() whose KeyLookup value equals the needle
 * by ==, or -1 if none matches.
 */
package app.core

internal class IndexOfFunction(
    private val source: ObservableState<out IndexSource>
) : Function1<Any, Int> {
    override fun invoke(needle: Any): Int {
        val lookup = KeyLookup(source.value)
        val size = source.value.getCount()
        for (index in 0 until size) {
            if (lookup.invoke(index) == needle) {
                return index
            }
        }
        return -1
    }
}
