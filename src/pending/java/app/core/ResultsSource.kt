/*
 * Exposes result items as a Flow of lists, with a separate refresh call.
 */
package app.core

interface ResultsSource {
    fun observeItems(): Flow<List<ResultItem>>
    fun refresh()
}
