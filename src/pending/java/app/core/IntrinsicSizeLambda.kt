/*
 * Stateless function that maps an index through counterSource.previousIndex.
 */
package app.core

object IntrinsicSizeLambda :
    Function2<CounterSource, Int, Int> {
    override fun invoke(counterSource: CounterSource, it: Int): Int {
        return counterSource.previousIndex(it)
    }
}
