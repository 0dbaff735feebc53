/*
 * Maps an Int to buckets 1 through 4 over 0..100. Negative values and values above 100 both fall
 * into bucket 5.
 */
package app.core

class ValueBucketer : Bucketer {
    override fun bucket(value: Int) =
        when (value) {
            in 0..15 -> 1
            in 16..44 -> 2
            in 45..69 -> 3
            in 70..100 -> 4
            else -> 5
        }
}
