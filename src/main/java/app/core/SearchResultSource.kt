/*
 * Contract for loaders that turn data of type T into a FetchResult and give each item a string
 * key; matches accepts every item unless overridden.
 */
package app.core

import coil.bitmap.BitmapPool
import coil.decode.Options
import coil.fetch.FetchResult
import coil.size.Size

/**
 * Base interface for all loaders
 */
interface SearchResultSource<T> {

    suspend fun load(
        context: BitmapPool,
        data: T,
        params: Size,
        callback: Options
    ): FetchResult

    fun getKey(data: T): String

    fun matches(data: T): Boolean = true
}
