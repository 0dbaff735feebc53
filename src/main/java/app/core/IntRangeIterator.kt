package app.core

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
internal class IntRangeIterator(
        first: Int,
        last: Int,
        val step: Int
) : IntIterator() {
    private val last = last
    /**
     * An empty progression, like 5 down to 3 with step 1, has no elements.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping at last instead of adding step past it keeps next from overflowing.
        if (value == last) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
