/*
 * Edit command that deletes a given number of code points before the cursor and after the
 * selection end, counting a surrogate pair as one. Each loop adds one char per code point, plus
 * one more when it steps over a high/low surrogate pair, and stops at the buffer edge. The range
 * after the selection is deleted first, so positions before the cursor do not shift.
 */
package app.core

import java.lang.Character

public class DeleteSurroundingCodePointsCommand(public val lengthBeforeCursor: Int, public val lengthAfterCursor: Int) :
    EditCommand {
    override fun apply(buffer: EditingBuffer) {
        var charsBeforeCursor = 0

        for (i in 0 until lengthBeforeCursor) {
            charsBeforeCursor++
            if (buffer.cursor > charsBeforeCursor) {
                val prevChar = buffer.charAt(buffer.cursor - charsBeforeCursor - 1)
                val currentChar = buffer.charAt(buffer.cursor - charsBeforeCursor)
                // Example: cursor 5, with chars 3 and 4 forming a pair. The first pass sets the
                // count to 1, finds a high surrogate at 3 and a low one at 4, and raises the count
                // to 2, so one code point spans two chars.
                if (Character.isHighSurrogate(prevChar) && Character.isLowSurrogate(currentChar)) {
                    charsBeforeCursor++
                }
            }

            // Stops once the count reaches the buffer start, so the deleted range never begins
            // below index 0.
            if (charsBeforeCursor == buffer.cursor) break
        }

        var charsAfterCursor = 0
        for (i in 0 until lengthAfterCursor) {
            charsAfterCursor++

            if (buffer.selectionEnd + charsAfterCursor < buffer.length()) {
                val prevChar = buffer.charAt(buffer.selectionEnd + charsAfterCursor - 1)
                val currentChar = buffer.charAt(buffer.selectionEnd + charsAfterCursor)
                if (Character.isHighSurrogate(prevChar) && Character.isLowSurrogate(currentChar)) {
                    charsAfterCursor++
                }
            }
            // Stops at the buffer end. For example, selectionEnd 8 in a 10-char buffer allows at
            // most 2 chars.
            if (buffer.selectionEnd + charsAfterCursor == buffer.length()) break
        }

        buffer.delete(buffer.selectionEnd, buffer.selectionEnd + charsAfterCursor)
        buffer.delete(buffer.cursor - charsBeforeCursor, buffer.cursor)
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteSurroundingCodePointsCommand) return false
        if (lengthBeforeCursor != other.lengthBeforeCursor) return false
        if (lengthAfterCursor != other.lengthAfterCursor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = lengthBeforeCursor
        result = 31 * result + lengthAfterCursor
        return result
    }

    override fun toString(): String = ("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=" +
            "$lengthBeforeCursor, lengthAfterCursor=$lengthAfterCursor)")
}
