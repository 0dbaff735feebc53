/*
 * Stores a function returning T; nothing is produced until a caller invokes provider.
 */
package app.core

sealed class ProviderHolder2<T>(
    val provider: () -> T
)
