package app.core

import androidx.compose.ui.text.input.EditingBuffer as EditBuffer

/**
 * Commands for editing the text in the given edit buffer.
 *
 * Used to accumulate a list of changes to be applied in a single batch.
 */
sealed interface CommitCommand {
    /**
     * Each implementation mutates the buffer in place, so batch order decides the result.
     */
    fun apply(buffer: EditBuffer)
}
