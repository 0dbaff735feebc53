/*
 * Holds a byte array (8192 bytes by default) whose readable part runs from pos to limit, linked
 * into a circular doubly linked list. push and pop splice segments into and out of the ring, share
 * gives a second view of the same array, and writeTo moves bytes from this segment into a sink.
 */
package app.core

class Segment {
    val data: ByteArray
    var pos: Int = 0
    var limit: Int = 0
    var shared: Boolean = false
    var owner: Boolean = false
    var next: Segment? = null
    var prev: Segment? = null
    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    constructor(): this(ByteArray(8192), 0, 0, false, true)

    // Unlinks this segment and returns its successor, or null if it was the only one.
    fun pop(): Segment? {
        val current = next
        val result: Segment? = if (current === this) null else current
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }

    fun share(): Segment {
        shared = true
        // The view is shared and not owner, so writeTo can't target it, and this segment is
        // flagged shared so writeTo won't compact it under the view.
        return Segment(data, pos, limit, true, false)
    }

    fun writeTo(sink: Segment, byteCount: Int) {
        if (!sink.owner) {
            throw IllegalStateException("only owner can write")
        }
        val sinkLimit = sink.limit
        val newLimit = sinkLimit + byteCount
        if (newLimit > 8192) {
            if (sink.shared) {
                throw IllegalArgumentException()
            }
            val sinkPos = sink.pos
            // E.g. pos 100, limit 8000, byteCount 200: newLimit 8200 exceeds 8192 but 8200 - 100 =
            // 8100 fits, so the 7900 unread bytes move to offset 0 and limit becomes 7900.
            if (newLimit - sinkPos > 8192) {
                throw IllegalArgumentException()
            }
            // Move the sink's unread bytes to the front to make room.
            sink.data.copyInto(destination = sink.data, destinationOffset = 0, startIndex = sinkPos, endIndex = sinkLimit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(destination = sink.data, destinationOffset = sink.limit, startIndex = pos, endIndex = pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }
}
