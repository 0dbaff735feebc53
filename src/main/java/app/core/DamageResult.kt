/*
 * Outcome of loading damages: either the item groups found or the throwable that failed.
 */
package app.core

sealed class DamageResult {
    data class Success(val damages: List<ItemGroup>) : DamageResult()
    data class Error(val error: Throwable) : DamageResult()
}
