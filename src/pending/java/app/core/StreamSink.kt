/*
 * Declares the writes a stream sink accepts, each keyed by stream id: data, headers and stream
 * reset. It also shares a default instance built from AnnotatedStringFactory.
 */
package app.core

import java.io.IOException

/** Callbacks for a stream's data, headers and reset. */
interface StreamSink {
  @Throws(IOException::class)
  fun writeData(id: Int, source: ByteSource, byteCount: Int, sendClose: Boolean): Boolean

  fun writeHeaders(id: Int, headers: List<Header>): Boolean

  fun writeHeadersEnd(id: Int, headers: List<Header>, sendClose: Boolean): Boolean

  fun writeRstStream(id: Int, errorCode: ErrorCode)

  companion object {
    @JvmField
    val DEFAULT_SINK: StreamSink = AnnotatedStringFactory()
  }
}
