/*
 * Compresses bytes with a java.util.zip.Deflater and writes the output to a buffered sink. write
 * feeds the input buffer to the deflater one head segment at a time. deflate drains compressed
 * output into the sink's buffer and emits complete segments. flush forces a sync flush, and close
 * finishes the stream, ends the deflater and closes the sink.
 */
package app.core

import okio.Buffer
import okio.Sink
import okio.Timeout

import java.io.IOException
import java.util.zip.Deflater
import kotlin.math.min

class DeflaterSink internal constructor(
  sink: Sink,
  private val deflater: Deflater
) : Sink {
  private val sink: ByteSink2 = SinkUtils.buffer(sink)
  private var closed: Boolean = false

  override fun write(source: Buffer, byteCount: Long) {
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      val head = source.head!!
      // Each pass takes at most the head segment's unread bytes. For example, 10,000 remaining
      // bytes with 3,000 unread in the head deflate 3,000 now and leave 7,000.
      val toDeflate = min(remaining, (head.limit - head.pos).toLong()).toInt()
      deflater.setInput(head.data, head.pos, toDeflate)

      // The deflater reads straight from the segment's array, so output is drained before the
      // segment is advanced and possibly recycled.
      deflate(false)

      source.size -= toDeflate.toLong()
      head.pos += toDeflate
      // A fully consumed head is unlinked and returned to the pool, and the next segment becomes
      // the head.
      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }

      remaining -= toDeflate.toLong()
    }
  }

  override fun flush() {
    deflate(true)
    sink.flush()
  }

  override fun close() {
    // A second close returns at once, so the deflater is ended and the sink closed only once.
    if (closed) return

    // Each cleanup step runs even if an earlier one failed. Only the first error is kept and
    // thrown at the end, after closed is set.
    var thrown: Throwable? = null
    try {
      deflater.finish()
      deflate(false)
    }
    catch (e: Throwable) {
      thrown = e
    }

    try {
      deflater.end()
    }
    catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    try {
      sink.close()
    }
    catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    closed = true

    if (thrown != null) throw thrown
  }

  @Throws(IOException::class)
  fun deflate(syncFlush: Boolean) {
    val buffer = sink.buffer

    while (true) {
      val s = buffer.writableSegment(1)

      val deflated = if (syncFlush) {
        // Output goes into the free tail of a writable segment, that is 8192 minus its limit
        // bytes. SYNC_FLUSH makes the deflater emit everything it holds pending.
        deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
      } else {
        deflater.deflate(s.data, s.limit, 8192 - s.limit)
      }

      // Produced bytes extend the segment and the buffer size together, and full segments are
      // pushed on to the underlying sink.
      if (deflated > 0) {
        s.limit += deflated
        buffer.size += deflated.toLong()
        sink.emitCompleteSegments()
      } else if (deflater.needsInput()) {
        if (s.pos == s.limit) {
          // Release the unused writable segment
          buffer.head = s.pop()
          SegmentPool.recycle(s)
        }
        return
      }
    }
  }

  override fun timeout(): Timeout = sink.timeout()

  override fun toString() = "DeflaterSink($sink)"
}
