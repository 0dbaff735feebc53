/*
 * OkHttp request body over an in-memory ByteString. The length is the byte count, and each writeTo
 * call writes the whole content to the sink.
 */
package app.core

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

internal class SourceRequestBody(val source: ByteString, val mediaType: MediaType?) : RequestBody() {

    override fun contentLength(): Long = source.size.toLong()

    override fun contentType(): MediaType? = mediaType

    override fun writeTo(sink: BufferedSink) {
        sink.write(source)
    }
}
