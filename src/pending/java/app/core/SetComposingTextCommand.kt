/*
 * Applies an input-method composing-text update to an EditBuffer: the current composition, or the
 * selection when there is none, is replaced by the text, the inserted text becomes the new
 * composition, and the cursor then collapses at a spot set by newCursorPosition.
 */
package app.core

class SetComposingTextCommand(
    text: String,
    val newCursorPosition: Int,
) : CommitCommand {
    val text = AnnotatedString(text)

    override fun apply(buffer: EditBuffer) {
        if (buffer.hasComposition()) {
            val cstart = buffer.compositionStart
            val cend = buffer.compositionEnd

            buffer.replace(cstart, cend, text.text)

            // Empty text sets no new composition range.
            if (text.text.isNotEmpty()) {
                buffer.setComposition(cstart, cstart + text.text.length)
            }
        } else {
            val selectionStart = buffer.selectionStart

            // No composition: replace the current selection
            buffer.replace(selectionStart, buffer.selectionEnd, text.text)
            if (text.text.isNotEmpty()) {
                buffer.setComposition(selectionStart, selectionStart + text.text.length)
            }
        }

        // The cursor is -1 while a range is selected
        val newCursor = if (buffer.selectionStart != buffer.selectionEnd) -1 else buffer.selectionEnd
        // Positive values count from the end of the text, others from its start; with the cursor
        // at 4 after inserting "xy", 1 gives 4, 0 gives 2, and 3 gives 6, clamped to 4 in a
        // four-character buffer.
        val pos =
            (
                if (newCursorPosition > 0) {
                    newCursor +
                        newCursorPosition -
                        1
                } else {
                    newCursor -
                        text.text.length +
                        newCursorPosition
                }
            ).coerceIn(
                0,
                buffer.length(),
            )
        buffer.setSelection(pos, pos)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        // Only the plain text and position are compared and hashed, so annotations are ignored.
        if (text.text != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String = "SetComposingTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
}
