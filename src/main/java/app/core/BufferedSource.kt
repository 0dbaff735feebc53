/*
 * Declares a buffered byte reader that is both an okio Source and a NIO ReadableByteChannel. It
 * exposes its underlying buffers and adds typed reads of bytes, byte strings, integers, decimal
 * numbers, text and lines, plus searching, skipping, range comparison and option selection. peek
 * returns another reader of the same type, and inputStream adapts it to java.io.
 */
package app.core

import okio.Buffer
import okio.ByteString
import okio.Options
import okio.Sink
import okio.Source

import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface BufferedSource : Source, ReadableByteChannel {
  val buffer: Buffer
  val peekBuffer: Buffer
  fun exhausted(): Boolean
  fun require(byteCount: Long)
  fun request(byteCount: Long): Boolean
  fun readByte(): Byte
  fun readByteArray(): ByteArray
  fun readByteArray(byteCount: Long): ByteArray
  fun readByteString(): ByteString
  fun readByteString(byteCount: Long): ByteString
  fun select(options: Options): Int
  fun readFully(sink: ByteArray)
  fun readFully(sink: Buffer, byteCount: Long)
  fun readAll(sink: Sink): Long
  fun readUtf8(): String
  fun readString(charset: Charset): String
  fun indexOf(b: ByteString): Long
  fun readUtf8LineStrict(limit: Long): String
  fun readShort(): Short
  fun readInt(): Int
  fun readLong(): Long
  fun readDecimalLong(): Long
  fun skip(byteCount: Long)
  fun rangeEquals(offset: Long, bytes: ByteString): Boolean

  fun indexOfElement(targetBytes: ByteString): Long

  fun peek(): BufferedSource

  fun inputStream(): InputStream
}
