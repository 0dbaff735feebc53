/*
 * Holds the outcome of a CO2 savings load: either the savings data or the failure.
 */
package app.core

sealed class AsyncResult {
    data class Success(val data: Co2Savings) : AsyncResult()
    data class Error(val error: Throwable) : AsyncResult()
}
