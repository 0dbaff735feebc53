/*
 * Opens local files as buffered sources tagged as disk data, with a MIME type looked up from the
 * text after the last dot of the name and a cache key built from the path.
 */
package app.core

import android.webkit.MimeTypeMap
import okio.buffer
import okio.source
import java.io.File

class FileFetcher(
    val useModifiedTime: Boolean
) : SearchResultSource<File> {

    override fun matches(data: File): Boolean {
        super.matches(data)
        return true
    }

    override fun getKey(data: File): String {
        // With useModifiedTime, a changed file gets a new key: /a/b.png modified at 1000 keys as
        // "/a/b.png:1000".
        return if (useModifiedTime) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }

    override suspend fun load(
        pool: ResourcePool,
        data: File,
        options: OptionsHolder,
        extras: CallContext
    ): SourceResult {
        return SourceResult(
            data.source().buffer(),
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(data.name.substringAfterLast('.', "")),
            DataSource.DISK,
        )
    }
}
