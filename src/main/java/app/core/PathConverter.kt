package app.core

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import java.io.File

/**
 * Converts values depending on [kind].
 *
 * Kind `0` converts a [Uri] to a [File] preserving the original payload, i.e. the Uri is represented as its `path`:
 * ```
 * "file:///text.txt" -> "/text.txt"
 * "file:///dir/abc.tmp -> "/dir/abc.tmp"
 * ```
 * Any other kind parses a [String] into a [Uri].
 */
internal class PathConverter(private val kind: Int) : Mapper<Any, Any> {

    /**
     * Kind `0` accepts a Uri with scheme `file` whose first segment exists and is not `android_asset`.
     * Any other kind accepts every value.
     */
    override fun handles(value: Any): Boolean = when (kind) {
        0 -> {
            // The cast is unconditional, so a non-Uri value throws ClassCastException
            // here.
            val uri = value as Uri
            uri.scheme == ContentResolver.SCHEME_FILE &&
                uri.pathSegments.firstOrNull().let { it != null && it != "android_asset" }
        }
        else -> true
    }

    override fun map(value: Any): Any = when (kind) {
        0 -> {
            val uri = value as Uri
            // map checks the scheme again on its own, but the first-segment rule applies only
            // in handles.
            if (uri.scheme != ContentResolver.SCHEME_FILE) throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
            // A null path throws instead of building a File from null.
            val path = uri.path ?: throw IllegalArgumentException("Uri path is null: $uri")
            File(path)
        }
        else -> Uri.parse(value as String)
    }

}
