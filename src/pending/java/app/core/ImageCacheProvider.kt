/*
 * Builds the image cache configuration each time it is invoked. It creates an image_cache folder
 * under the app cache directory, sizes a disk cache from the volume that holds it, and hands that
 * cache to the config builder.
 */
package app.core

import android.content.Context
import android.os.StatFs
import java.io.File

class ImageCacheProvider (
    private val config: ImageLoaderBuilder,
) : () -> ImageCacheConfig {
    override fun invoke(): ImageCacheConfig {
        val configBuilder = ImageCacheConfig.Builder()
        val cacheDir = createCacheDirectory(config.context)
        val cacheSize = calculateCacheSize(cacheDir)
        configBuilder.diskCache = createDiskCache(cacheDir, cacheSize)
        return ImageCacheConfig(configBuilder)
    }

    private fun createCacheDirectory(context: Context): File {
        // The result of mkdirs is ignored, so an existing folder is simply reused.
        return File(context.cacheDir, "image_cache").also { it.mkdirs() }
    }

    private fun calculateCacheSize(cacheDir: File): Long {
        val minCacheSize = 10 * 1024 * 1024L  // 10 MB
        val maxCacheSize = 250 * 1024 * 1024L  // 250 MB

        return try {
            val statFs = StatFs(cacheDir.absolutePath)
            // 2% of the volume's total size
            val calculatedSize = (statFs.blockCountLong * 0.02 * statFs.blockSizeLong).toLong()
            // For example, a 64 GB volume gives about 1.28 GB, which is cut to 250 MB, and a 256
            // MB volume gives about 5 MB, which is raised to 10 MB.
            calculatedSize.coerceIn(minCacheSize, maxCacheSize)
        } catch (e: Exception) {
            // StatFs throws on a path it cannot read, and then the 10 MB minimum is used.
            minCacheSize
        }
    }

    private fun createDiskCache(cacheDir: File, cacheSize: Long): DiskCache {
        return DiskCache(cacheDir, cacheSize)
    }
}
