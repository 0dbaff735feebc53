/*
 * Sealed outcome: Success wraps a value and Failure wraps a Throwable; covariance lets Failure fit
 * any Result.
 */
package app.core

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val error: Throwable) : Result<kotlin.Nothing>()
}
