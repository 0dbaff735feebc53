/*
 * An abstract base exception that holds a message and an optional integer code, with value
 * equality: two instances are equal only when they have the same concrete class, message and code.
 */
package com.we.weshare.http.error

/**
 * Base class for the app's exceptions
 */
abstract class WeShareException(
    override val message: String?,
    /**
     * Application error code
     */
    open val code: Int? = null
) : Exception(message) {

    /**
     * The class check keeps subclasses that share a message and code unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is WeShareException &&
                this::class == other::class &&
                message == other.message &&
                code == other.code
    }

    /**
     * Nulls count as 0, and the hash leaves out the class, so equal objects still hash alike.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (code ?: 0)
        return result
    }
}
