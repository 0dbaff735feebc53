/*
 * Holds either a value or a Failed marker in one untyped field, and getOrNull maps any Failed,
 * Closed included, to null. Equality and hash follow the wrapped value, and two Closed markers are
 * equal when their errors are equal.
 */
package app.core

internal class ResultWrapper<out T>(@JvmField val value: Any?) {

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(val error: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && other.error == error
        override fun hashCode(): Int = error.hashCode()
        override fun toString(): String = "Closed($error)"
    }

    companion object {
        @JvmField
        val failed: Failed = Failed()

        @JvmStatic
        fun getOrNull(value: Any?): Any? = if (value is Failed) null else value
    }

    override fun equals(other: Any?): Boolean = other is ResultWrapper<*> && value == other.value

    override fun hashCode(): Int = value.hashCode()

    /**
     * A Closed prints as Closed(error), but a plain Failed prints as Value(Failed).
     */
    override fun toString(): String = if (value is Closed) value.toString() else "Value($value)"
}
