/*
 * Maps each index range to the text it spans, both ends inclusive.
 */
package app.core

class CharSequenceContainsPredicate(
    private val sequence: CharSequence
) : Function1<IntRange, CharSequence> {
    override fun invoke(range: IntRange): CharSequence = sequence.substring(range)
}
