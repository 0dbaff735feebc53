/*
 * Callable that always throws IndexOutOfBoundsException naming the index it was built with, and
 * ignores its own argument.
 */
package app.core

class SequenceIndexError(private val index: Int) : Function1<Int, Void> {
  override fun invoke(elementIndex: Int): Void =
    throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
}
