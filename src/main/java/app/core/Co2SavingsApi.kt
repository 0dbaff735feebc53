/*
 * Declares a suspending lookup of CO2 savings by country code, returning a Result.
 */
package app.core

interface Co2SavingsApi {
    suspend fun getCo2Savings(countryCode: String): Result<Co2Savings>
}
