/*
 * Wraps a source producer so that each created animation spec is a RetryingSpec carrying the retry
 * count and the delay.
 */
package app.core

class RetryingProducer<T>(
    private val source: SourceProducer<T>,
    private val maxRetries: Int,
    private val delayMillis: Long
) : Producer<T> {

    override fun <V : AnimationVector> create(converter: TwoWayConverter<T, V>): AnimationSpec<V> {
        return RetryingSpec(source.create(converter), maxRetries, delayMillis)
    }

    /**
     * Equality and the hash both use source, maxRetries and delayMillis, so two producers with the
     * same three values are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is RetryingProducer<*> &&
        source == other.source &&
        maxRetries == other.maxRetries &&
        delayMillis == other.delayMillis

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + HashCodes.of(maxRetries)
        result = 31 * result + delayMillis.hashCode()
        return result
    }
}
