/*
 * Edit command that puts its text over the composition, or over the selection if there is none. It
 * then sets a collapsed cursor offset from the resulting selection, clamped to the buffer.
 */
package app.core

/**
 * Commands for text editing operations.
 */
class CommitTextCommand(
    text: String,
    private val newCursorPosition: Int
) : CommitCommand {
    private val annotatedText = AnnotatedString(text)

    override fun apply(buffer: EditBuffer) {
        if (buffer.hasComposition()) {
            buffer.replace(buffer.compositionStart, buffer.compositionEnd, annotatedText.text)
        } else {
            buffer.replace(
                buffer.selectionStart,
                buffer.selectionEnd,
                annotatedText.text
            )
        }

        // A selection that still spans text after the replace makes the base -1 rather than its
        // end.
        var cursor = (if(buffer.selectionStart != buffer.selectionEnd) -1
        else buffer.selectionEnd) + this.newCursorPosition
        // Example: with end 5 and text "ab", position 1 gives 5+1-1 = 5, and position 0 gives
        // 5+0-2 = 3.
        val newCursorPosition2 = if(newCursorPosition > 0) cursor - 1 else cursor - annotatedText.text.length
        // A negative result becomes 0, and a result past the end becomes the length.
        cursor = MathUtils.clamp(newCursorPosition2, 0, buffer.length)
        buffer.setSelection(cursor, cursor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false

        if (annotatedText.text != other.annotatedText.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = annotatedText.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "CommitTextCommand(text='${annotatedText.text}', newCursorPosition=$newCursorPosition)"
    }
}
