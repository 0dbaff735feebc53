/*
 * Declares an image loader contract and builds a default loader whose memory budget is sized from
 * the device. ImageLoaderBuilder takes its defaults from the application context: the share of app
 * memory to use, a bitmap pool share chosen by SDK level, and feature switches. ImageLoaderFactory
 * turns that share into bytes, splits it between a bitmap pool and a strong memory cache, and
 * wires the pool, weak cache, reference counter and caches into a DefaultImageLoader.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build

/**
 * [ImageLoader] loads images asynchronously and caches them.
 */
interface ImageLoader {

    /**
     * Execute a request. This is a suspending function which will complete once the request has
     * finished.
     */
    suspend fun execute(request: ImageRequest): DrawableResult2

    /**
     * Enqueue a request for asynchronous execution and return a [Disposable2].
     */
    fun enqueue(request: ImageRequest): Disposable2

    /**
     * The default [ImageRequest] values.
     */
    val defaults: ImageLoaderOptions

    class ImageLoaderBuilder(context: Context) {
        /**
         * Keeps the application context, so an Activity passed in is not retained by the builder
         * or the loader built from it.
         */
        val context: Context = context.applicationContext
        var defaults: ImageLoaderOptions = ImageLoaderOptions.DEFAULT
        var flags: ImageLoaderFlags = ImageLoaderFlags()
        /**
         * Low-RAM devices get 15% of the app's memory class, others 20%; a missing ActivityManager
         * or any other failure also yields 20%.
         */
        var availableMemoryPercentage: Double = try {
            val activityManager = SystemServices.getSystemService(this.context, ActivityManager::class.java)
                ?: throw IllegalStateException("System service of type ${ActivityManager::class.java} was not found.")
            if (activityManager.isLowRamDevice) 0.15 else 0.2
        } catch (e: Exception) {
            0.2
        }
        /**
         * From API 24 the pool share is 0, which leads the factory to an EmptyBitmapPool; older
         * devices give half the budget to the pool.
         */
        var bitmapPoolPercentage: Double = if (Build.VERSION.SDK_INT >= 24) 0.0 else 0.5
        var bitmapPoolingEnabled: Boolean = true
        var trackWeakReferences: Boolean = true
    }

    object ImageLoaderFactory {

        fun newImageLoader(context: Context): ImageLoader {
            val builder = ImageLoaderBuilder(context)
            val appContext = builder.context
            val percentage = builder.availableMemoryPercentage
            // 256 MB is kept when the memory class cannot be read; an app with the large-heap flag
            // reads largeMemoryClass instead.
            var memoryClassMegabytes = 256
            try {
                val activityManager = SystemServices.getSystemService(appContext, ActivityManager::class.java)
                    ?: throw IllegalStateException("System service of type ${ActivityManager::class.java} was not found.")
                val largeHeap = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                memoryClassMegabytes = if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
            } catch (e: Exception) {
                // keeps the 256 MB fallback
            }
            val bytesPerKilobyte = 1024.0
            // Example: 0.2 × 256 × 1024 × 1024 = 53,687,091 bytes; with a 0.5 pool share the pool
            // gets 26,843,545 and the memory cache the remaining 26,843,546.
            val availableMemorySize =
                (percentage * memoryClassMegabytes * bytesPerKilobyte * bytesPerKilobyte).toLong()
            val bitmapPoolSize =
                ((if (builder.bitmapPoolingEnabled) builder.bitmapPoolPercentage else 0.0) * availableMemorySize).toInt()
            val memoryCacheSize = (availableMemorySize - bitmapPoolSize).toInt()

            val bitmapPool: BitmapPool =
                if (bitmapPoolSize == 0) EmptyBitmapPool() else LruBitmapPool(bitmapPoolSize)
            val weakMemoryCache: WeakMemoryCache =
                if (builder.trackWeakReferences) WeakReferenceCache(null) else EmptyWeakMemoryCache
            // With pooling off no reference counting is done, and EmptyBitmapReferenceCounter is
            // passed on instead.
            val referenceCounter: BitmapReferenceCounter =
                if (builder.bitmapPoolingEnabled) {
                    CountingBitmapReferenceCounter(weakMemoryCache, bitmapPool, null)
                } else {
                    EmptyBitmapReferenceCounter
                }
            val strongMemoryCache: StrongMemoryCache = if (memoryCacheSize > 0) {
                LruStrongMemoryCache(weakMemoryCache, referenceCounter, memoryCacheSize, null)
            } else if (weakMemoryCache is WeakReferenceCache) {
                ForwardingMemoryCache(weakMemoryCache)
            } else {
                EmptyStrongMemoryCache
            }
            val memoryCache = ImageMemoryCache(strongMemoryCache, weakMemoryCache, referenceCounter, bitmapPool)

            // The builder-based dependency is wrapped in lazy, so BuilderDependencyProvider runs
            // only on first access.
            return DefaultImageLoader(
                builder.context,
                builder.defaults,
                bitmapPool,
                memoryCache,
                LazyDependency(lazy(BuilderDependencyProvider(builder))),
                ImageEventListener.Factory.NONE,
                ComponentRegistry(),
                builder.flags,
                null,
            )
        }
    }
}
