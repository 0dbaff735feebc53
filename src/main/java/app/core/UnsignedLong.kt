package app.core

class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {
    /**
     * Ordering agrees with equals, since both return equality only for identical bits.
     */
    override fun compareTo(o: UnsignedLong): Int {
        // Flipping the sign bit turns the unsigned order into the signed one.
        val thisVal = value xor Long.MIN_VALUE
        val anotherVal = o.value xor Long.MIN_VALUE
        return (if (thisVal < anotherVal) -1 else if (thisVal == anotherVal) 0 else 1)
    }

    override fun equals(other: Any?): Boolean =
            value == (other as? UnsignedLong)?.value
    override fun toString(): String {
        val longVal = value
        val radix = 10

        // Non-negative values read the same signed and unsigned, so no correction is needed.
        if (longVal >= 0) {
            return longVal.toString(radix)
        } else {
            // Halve first so the division works on the unsigned value,
            // then correct the quotient and remainder by one step.
            val quotient = (longVal ushr 1) / radix shl 1
            var remainder = longVal - quotient * radix
            var q = quotient
            // The doubled quotient can be at most one short, so the remainder stays within 0 to
            // 19.
            if (remainder >= radix) {
                remainder -= radix
                q++
            }
            return q.toString(radix) + remainder.toString(radix)
        }
    }
    override fun hashCode(): Int = (value xor value.ushr(32)).toInt()

}
