package app.core

/**
 * A basic text undo buffer class.
 */
class TextUndoBuffer(
    val maxLength: Int = 100_000,
) {

    /**
     * A singly linked list node holding one recorded value.
     */
    class Node(var previous: Node?, var value: EditorValue)

    /**
     * Stored values in last recorded to first recorded order.
     */
    var head: Node? = null

    var pending: Node? = null

    var recording = false

    /**
     * Tracks the sum length of strings in buffer
     */
    var length: Int = 0

    var lastEditTime: Long? = null

    /**
     * Save value in undo buffer.
     * Flag recording is false.
     * No Operation if value is identical to tip of buffer; a value with the same text replaces the tip.
     * Once the stored length exceeds [maxLength], the oldest entry is dropped.
     */
    fun record(value: EditorValue) {
        // Recording is cleared even when the value is then skipped.
        recording = false
        if (value == head?.value) return

        // When only non-text state changed, the tip is replaced and length does not grow.
        if (value.state.text == head?.value?.state?.text) {
            head?.value = value
            return
        }

        head = Node(head, value)
        // A new entry discards pending.
        pending = null
        length += value.state.text.length

        if (length > maxLength) {

            var node = head

            // At least two nodes are needed. The loop stops at the second-oldest node and unlinks
            // the oldest, so head is never removed.
            if (node?.previous != null) {
                while (node?.previous?.previous != null) {
                    node = node.previous
                }
                node?.previous?.let { length -= it.value.state.text.length }
                node?.previous = null
            }
        }
    }
}
