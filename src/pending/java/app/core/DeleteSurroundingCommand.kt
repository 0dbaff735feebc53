/*
 * Edit command that removes up to lengthBeforeCursor characters before the selection and up to
 * lengthAfterCursor characters after it, clamped to the buffer bounds; the selected text itself is
 * kept.
 */
package app.core

import kotlin.math.max
import kotlin.math.min

class DeleteSurroundingCommand(val lengthBeforeCursor: Int, val lengthAfterCursor: Int) : EditCommand {
    override fun apply(buffer: EditBuffer) {
        // Deleting after the selection first keeps selectionStart valid for the second delete. For
        // example, with "abcdef", selection 2..3 and lengths 1 and 2: 3..5 ("de") is removed
        // first, leaving "abcf", then 1..2 ("b"), leaving "acf".
        buffer.delete(buffer.selectionEnd, min(buffer.selectionEnd + lengthAfterCursor, buffer.length()))
        buffer.delete(max(0, buffer.selectionStart - lengthBeforeCursor), buffer.selectionStart)
    }

    override fun toString(): String =
        "DeleteSurroundingTextCommand(lengthBeforeCursor=$lengthBeforeCursor, lengthAfterCursor=$lengthAfterCursor)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeleteSurroundingCommand) return false

        if (lengthBeforeCursor != other.lengthBeforeCursor) return false
        if (lengthAfterCursor != other.lengthAfterCursor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lengthBeforeCursor
        result = 31 * result + lengthAfterCursor
        return result
    }
}
