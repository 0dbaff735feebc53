package app.core

import coil.memory.MemoryCache.Key as MemoryCacheKey
import coil.request.ImageRequest

import android.graphics.drawable.Drawable

/**
 * The result of loading a [Drawable].
 */
sealed class DrawableResult2 {

    /** The loaded [Drawable]. */
    abstract val drawable: Drawable

    /** The request that created this result. */
    abstract val request: ImageRequest

    /**
     * The metadata for a [DrawableResult2].
     *
     * @param memoryCacheKey The [MemoryCacheKey] associated with the result's image.
     * @param isSampled True if the image was sampled.
     * @param dataSource The [DataSource] that loaded the image.
     * @param isPlaceholderMemoryCacheKeyPresent True if a placeholder memory cache key is present.
     */
    data class Metadata(
        val memoryCacheKey: MemoryCacheKey?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    )
}
