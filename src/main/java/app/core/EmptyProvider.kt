/*
 * Singleton provider that always returns the shared EmptyItemSource.
 */
package app.core

object EmptyProvider : () -> ItemsSource {
    override fun invoke(): ItemsSource = EmptyItemSource
}
