package app.core

import okio.Buffer
import okio.Source
import okio.Timeout

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(
  source: BufferedSource,
  private val inflater: Inflater,
) : Source {
  private val source: BufferedSource = source

  /**
   * When we call Inflater.setInput(), the inflater keeps our byte array until it needs input again.
   * This tracks how much data is left in that byte array so we can forget the array once it's no
   * longer necessary.
   */
  private var pendingInputBytes: Int = 0

  /** True once [close] has been called. */
  private var closed: Boolean = false

  constructor(source: Source, inflater: Inflater) : this(source.buffer(), inflater)

  @Throws(IOException::class)
  override fun close() {
    // Closing twice is a no-op.
    if (closed) return
    // The inflater's native resources are released before the underlying source is closed.
    inflater.end()
    closed = true
    source.close()
  }

  @Throws(IOException::class)
  override fun read(
    sink: Buffer,
    byteCount: Long,
  ): Long {
    // A zero-byte inflate is not the end of the stream; more input may be needed. If the source
    // runs dry first, the stream is truncated.
    while (true) {
      val bytesInflated = readInflated(sink, byteCount)
      if (bytesInflated > 0L) return bytesInflated
      // A stream that needs a dictionary is reported as end of data.
      if (inflater.finished() || inflater.needsDictionary()) return -1L
      if (source.exhausted()) throw EOFException("source exhausted prematurely")
    }
  }

  @Throws(IOException::class)
  fun readInflated(
    sink: Buffer,
    byteCount: Long,
  ): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    if (closed) throw IllegalStateException("closed")
    if (byteCount == 0L) return 0L

    try {
      val tail: Segment = sink.writableSegment(1)
      // Writes only into the tail segment's free space. Example: limit 8000 and byteCount 1000
      // give 192.
      val toRead = minOf(byteCount, 8192 - tail.limit.toLong()).toInt()
      refillInput()
      val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
      // Skips only what the inflater consumed; the rest stays buffered. Example: pending 100 with
      // 30 remaining skips 70 and leaves 30 pending.
      if (pendingInputBytes != 0) {
        val consumed = pendingInputBytes - inflater.remaining
        pendingInputBytes -= consumed
        source.skip(consumed.toLong())
      }
      if (bytesInflated > 0) {
        tail.limit += bytesInflated
        sink.size += bytesInflated.toLong()
        return bytesInflated.toLong()
      }
      // An empty tail is removed so the sink never keeps an empty segment.
      if (tail.pos == tail.limit) {
        // We allocated a tail segment, but didn't end up needing it. Recycle!
        sink.head = tail.pop()
        SegmentPool.recycle(tail)
      }
      return 0L
    } catch (e: DataFormatException) {
      throw IOException(e)
    }
  }

  /** Refills the inflater with compressed data if it needs input. */
  @Throws(IOException::class)
  fun refillInput(): Boolean {
    // Returns true only when the inflater needs input and the source is exhausted.
    if (!inflater.needsInput()) return false
    if (source.exhausted()) return true

    // Only the head segment is handed over; it exists because the source is not exhausted.
    val head = source.buffer.head!!
    pendingInputBytes = head.limit - head.pos
    inflater.setInput(head.data, head.pos, pendingInputBytes)
    return false
  }

  override fun timeout(): Timeout = source.timeout()
}
