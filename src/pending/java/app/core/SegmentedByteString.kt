/*
 * Presents bytes spread over several arrays as one ByteString without joining them first. The
 * first segments.size slots of directory hold each segment's running end offset. The next
 * segments.size slots hold the start position inside that segment's array. MathUtils.segment picks
 * the segment for a logical offset. Indexing, range comparison, digest, hashing and writing walk
 * the segments directly, while base64, case conversion and toString first copy everything into a
 * flat ByteString.
 */
package app.core

import okio.Buffer
import okio.ByteString

import java.security.MessageDigest

class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    @Transient val directory: IntArray
) : ByteString(EMPTY.data) {

    override fun toBase64(): String {
        return toByteString().toBase64()
    }

    override fun toAsciiUppercase(): ByteString {
        return toByteString().toAsciiUppercase()
    }

    override fun getByte(pos: Int): Byte {
        // Bounds are checked against the total size, which is the last running end offset.
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val segment = MathUtils.segment(this, pos)
        // Example: with directory [4, 10, 0, 2] for two segments, pos 6 falls in segment 1. Its
        // logical start is 4 and its array start is 2, so the byte read is segments[1][6 - 4 + 2]
        // = segments[1][4].
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        return segments[segment][pos - segmentOffset + segmentPos]
    }

    override val size: Int
        get() = directory[segments.size - 1]

    override fun toByteArray(): ByteArray {
        return toByteArrayInternal()
    }

    override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
        // Rejects a negative offset or a range running past the end; otherOffset is not checked
        // here and is left to other.rangeEquals.
        if (offset < 0 || offset > size - byteCount) return false

        val endOffset = offset + byteCount
        var segment = MathUtils.segment(this, offset)
        var currentOffset = offset
        var otherCurrentOffset = otherOffset

        while (currentOffset < endOffset) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            // count is the part of the range inside the current segment, capped by both the range
            // end and the segment's logical end. Each pass compares one piece and then moves to
            // the next segment.
            val count = minOf(endOffset, segmentSize + segmentOffset) - currentOffset
            if (!other.rangeEquals(otherCurrentOffset, segments[segment], currentOffset - segmentOffset + segmentPos, count)) return false

            otherCurrentOffset += count
            currentOffset += count
            segment++
        }
        return true
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // Unlike the ByteString overload, this one also checks the array side's bounds before
        // comparing.
        if (offset < 0 || offset > size - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount) return false

        val endOffset = offset + byteCount
        var segment = MathUtils.segment(this, offset)
        var currentOffset = offset
        var otherCurrentOffset = otherOffset

        while (currentOffset < endOffset) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            val count = minOf(endOffset, segmentSize + segmentOffset) - currentOffset
            if (!arrayRangeEquals(
                    segments[segment],
                    currentOffset - segmentOffset + segmentPos,
                    other,
                    otherCurrentOffset,
                    count
                )
            ) {
                return false
            }
            otherCurrentOffset += count
            currentOffset += count
            segment++
        }

        return true
    }

    override fun toAsciiLowercase(): ByteString {
        return toByteString().toAsciiLowercase()
    }

    override fun digest(algorithm: String): ByteString {
        // An unknown algorithm name makes getInstance throw NoSuchAlgorithmException.
        val digest = MessageDigest.getInstance(algorithm)
        var segmentOffset = 0
        for (s in segments.indices) {
            val pos = directory[segments.size + s]
            val limit = directory[s]
            // Feeds each segment's live bytes in order, so the result matches the digest of the
            // joined bytes.
            val len = limit - segmentOffset
            digest.update(segments[s], pos, len)
            segmentOffset = limit
        }
        return ByteString(digest.digest())
    }

    override fun toByteArrayInternal(): ByteArray {
        val result = ByteArray(size)
        var resultPos = 0
        for (s in segments.indices) {
            val pos = directory[segments.size + s]
            val limit = directory[s]
            // Each segment contributes limit - resultPos bytes, because resultPos always equals
            // the previous running end offset.
            val byteCount = limit - resultPos
            arraycopy(segments[s], result, resultPos, pos, pos + byteCount)
            resultPos += byteCount
        }
        return result
    }

    override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        // Used as an exclusive end: the loop stops once currentOffset reaches it.
        val offsetInclusive = offset + byteCount

        var s = MathUtils.segment(this, offset)
        var currentOffset = offset

        while (currentOffset < offsetInclusive) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            val segmentLength = minOf(offsetInclusive, segmentSize + segmentOffset) - currentOffset
            val segmentOffsetToGlobalOffset = currentOffset - segmentOffset + segmentPos

            // Each piece becomes a Segment that refers to the existing array, marked shared and
            // not owner, so the bytes are not copied into the buffer.
            val segment = Segment(
                data = segments[s],
                pos = segmentOffsetToGlobalOffset,
                limit = segmentOffsetToGlobalOffset + segmentLength,
                shared = true,
                owner = false
            )
            val head = buffer.head
            // An empty buffer gets the segment as a one-element circular list; otherwise the
            // segment is pushed onto head.prev, the tail of the circular list.
            if (head == null) {
                segment.prev = segment
                segment.next = segment
                buffer.head = segment

            }
            else {
                head.prev!!.push(segment)
            }

            currentOffset += segmentLength
            s++
        }
        // The buffer size grows once by the full byteCount after all pieces are linked.
        buffer.size += byteCount
    }

    fun toByteString(): ByteString = ByteString(toByteArrayInternal())

    override fun toString(): String {
        return toByteString().toString()
    }

    override fun hashCode(): Int {
        // A cached value of 0 counts as not yet computed, so contents whose hash is 0 are rehashed
        // on every call.
        val result = hash
        if (result != 0) return result

        var newResult = 1
        var segmentOffset = 0
        for (s in segments.indices) {
            val pos = directory[segments.size + s]
            val limit = directory[s]
            var k = pos
            val segmentLen = limit - segmentOffset
            val segment = segments[s]
            val len = pos + segmentLen
            while (k < len) {
                // This is the same fold as java.util.Arrays.hashCode over the joined bytes; for
                // example, bytes [1, 2] give 31 * (31 * 1 + 1) + 2 = 994.
                newResult = 31 * newResult + segment[k]
                k++
            }
            segmentOffset = limit
        }
        hash = newResult
        return newResult
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return when {
            // Equal to any ByteString, flat or segmented, that has the same size and bytes.
            other is ByteString && other.size == size && rangeEquals(0, other, 0, size) -> true
            else -> false
        }
    }
}
