/*
 * Wraps a Long with width in its upper 32 bits and height in its lower 32; for example, packed (10
 * shl 32) or 20 prints "10 x 20".
 */
package app.core

@JvmInline
value class PackedIntSize(val value: Long) {

    override fun toString(): String {
        return formatPacked(value)
    }

    companion object {
        fun areEqual(a: Long, b: Long) = a == b

        fun unpackHeight(packed: Long) = packed.toInt()

        fun unpackWidth(packed: Long) = (packed shr 32).toInt()

        private fun formatPacked(packed: Long): String {
            return "${unpackWidth(packed)} x ${unpackHeight(packed)}"
        }
    }
}
