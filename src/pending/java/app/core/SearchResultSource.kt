package app.core

/**
 * Base interface for all loaders
 */
interface SearchResultSource<T> {

    suspend fun load(
        context: SearchContext,
        data: T,
        params: SearchParams,
        callback: SearchCallback
    ): SearchPage

    fun getKey(data: T): String

    /**
     * Defaults to true, so every item matches unless this is overridden.
     */
    fun matches(data: T): Boolean = true
}
