/*
 * Data class error with a nullable code; two instances are equal when their message and code
 * match.
 */
package com.we.weshare.http.error

data class EstimationRangeExceededException(override val message: String?, override val code: Int?) : WeShareException(message, code)
