/*
 * Carries out one editing key command against a prepared text-field selection, and is itself the
 * function value that receives that selection. Cursor moves and selection changes go through the
 * context, while copy, paste, cut, committed text and undo/redo go through the editor. Undo and
 * redo move nodes between the undo manager's head and pending chains, then push the chosen value
 * through the editor state's onValueChange. A newline or tab on a read-only editor commits nothing
 * and instead sets the shared flag to false.
 */
package app.core

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref

class CommandExecutionHandler(
	val command: KeyCommand,
	val editor: TextFieldKeyInput,
	val flag: Ref.BooleanRef
) : (TextFieldPreparedSelection) -> Unit {

	override fun invoke(context: TextFieldPreparedSelection) {
		when (command) {
			KeyCommand.LEFT_CHAR -> {
				// cachedX is cleared before any horizontal move; the up/down and page branches
				// below leave it untouched.
				context.state.cachedX = null
				if (context.text.text.isNotEmpty()) {
					// A collapsed cursor steps one character, but a selection collapses to its
					// visual left edge instead: min in left-to-right text, max in right-to-left
					// text. Empty text skips both cases.
					if (context.selection.collapsed) {
						context.moveCursorLeft()
					} else if (context.isLtr()) {
						context.setCursor(context.selection.min)
					} else {
						context.setCursor(context.selection.max)
					}
				}
			}
			KeyCommand.RIGHT_CHAR -> {
				context.state.cachedX = null
				if (context.text.text.isNotEmpty()) {
					// This mirrors LEFT_CHAR: a selection collapses to its visual right edge,
					// which is max in LTR text and min in RTL text.
					if (context.selection.collapsed) {
						context.moveCursorRight()
					} else if (context.isLtr()) {
						context.setCursor(context.selection.max)
					} else {
						context.setCursor(context.selection.min)
					}
				}
			}
			KeyCommand.RIGHT_WORD -> {
				context.moveCursorRightByWord()
			}
			KeyCommand.LEFT_WORD -> {
				context.moveCursorLeftByWord()
			}
			KeyCommand.NEXT_PARAGRAPH -> {
				context.moveCursorNextByParagraph()
			}
			KeyCommand.PREV_PARAGRAPH -> {
				context.moveCursorPrevByParagraph()
			}
			KeyCommand.LINE_START -> {
				context.moveCursorToLineStart()
			}
			KeyCommand.LINE_END -> {
				context.moveCursorToLineEnd()
			}
			KeyCommand.LINE_LEFT -> {
				context.moveCursorToLineLeftSide()
			}
			KeyCommand.LINE_RIGHT -> {
				context.moveCursorToLineRightSide()
			}
			KeyCommand.UP -> {
				context.moveCursorUpByLine()
			}
			KeyCommand.DOWN -> {
				context.moveCursorDownByLine()
			}
			KeyCommand.PAGE_UP -> {
				context.moveCursorUpByPage()
			}
			KeyCommand.PAGE_DOWN -> {
				context.moveCursorDownByPage()
			}
			KeyCommand.HOME -> {
				context.moveCursorToHome()
			}
			KeyCommand.END -> {
				context.moveCursorToEnd()
			}
			KeyCommand.COPY -> {
				editor.selectionManager.copy(false)
			}
			KeyCommand.PASTE -> {
				editor.selectionManager.paste()
			}
			KeyCommand.CUT -> {
				editor.selectionManager.cut()
			}
			KeyCommand.DELETE_PREV_CHAR -> {
				context.deleteIfSelectedOr {
					// Builds a delete of the characters before selection.end. For end 5 and
					// preceding index 4 this is DeleteSurroundingTextCommand(1, 0). A null index
					// yields null, so no delete command is built.
					getPrecedingCharacterIndex()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) }
				}
			}
			KeyCommand.DELETE_NEXT_CHAR -> {
				context.deleteIfSelectedOr {
					// This mirrors the backward case with a length after selection.end: end 5 and
					// next index 7 give DeleteSurroundingTextCommand(0, 2).
					getNextCharacterIndex()?.let { DeleteSurroundingTextCommand(0, it - selection.end) }
				}
			}
			KeyCommand.DELETE_PREV_WORD -> {
				context.deleteIfSelectedOr {
					getPreviousWordOffset()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) }
				}
			}
			KeyCommand.DELETE_NEXT_WORD -> {
				context.deleteIfSelectedOr {
					getNextWordOffset()?.let { DeleteSurroundingTextCommand(0, it - selection.end) }
				}
			}
			KeyCommand.DELETE_FROM_LINE_START -> {
				context.deleteIfSelectedOr {
					// The delete runs from the line start up to selection.end, so with the line
					// starting at 10 and the end at 14, four characters before the cursor are
					// removed.
					getLineStartByOffset()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) }
				}
			}
			KeyCommand.DELETE_TO_LINE_END -> {
				context.deleteIfSelectedOr {
					getLineEndByOffset()?.let { DeleteSurroundingTextCommand(0, it - selection.end) }
				}
			}
			KeyCommand.SELECT_ALL -> {
				context.state.cachedX = null
				if (context.text.text.isNotEmpty()) {
					// Selects from 0 up to the text length. Empty text leaves the selection as it
					// is.
					context.selection = TextRange(0, context.text.text.length)
				}
			}
			KeyCommand.SELECT_LEFT_CHAR -> {
				// Each SELECT_ branch performs the same move as its plain counterpart and then
				// calls selectMovement, always in that order.
				context.moveCursorLeft()
				context.selectMovement()
			}
			KeyCommand.SELECT_RIGHT_CHAR -> {
				context.moveCursorRight()
				context.selectMovement()
			}
			KeyCommand.SELECT_UP -> {
				context.moveCursorUpByLine()
				context.selectMovement()
			}
			KeyCommand.SELECT_DOWN -> {
				context.moveCursorDownByLine()
				context.selectMovement()
			}
			KeyCommand.SELECT_PAGE_UP -> {
				context.moveCursorUpByPage()
				context.selectMovement()
			}
			KeyCommand.SELECT_PAGE_DOWN -> {
				context.moveCursorDownByPage()
				context.selectMovement()
			}
			KeyCommand.SELECT_HOME -> {
				context.moveCursorToHome()
				context.selectMovement()
			}
			KeyCommand.SELECT_END -> {
				context.moveCursorToEnd()
				context.selectMovement()
			}
			KeyCommand.SELECT_LEFT_WORD -> {
				context.moveCursorLeftByWord()
				context.selectMovement()
			}
			KeyCommand.SELECT_RIGHT_WORD -> {
				context.moveCursorRightByWord()
				context.selectMovement()
			}
			KeyCommand.SELECT_NEXT_PARAGRAPH -> {
				context.moveCursorNextByParagraph()
				context.selectMovement()
			}
			KeyCommand.SELECT_PREV_PARAGRAPH -> {
				context.moveCursorPrevByParagraph()
				context.selectMovement()
			}
			KeyCommand.SELECT_LINE_START -> {
				context.moveCursorToLineStart()
				context.selectMovement()
			}
			KeyCommand.SELECT_LINE_END -> {
				context.moveCursorToLineEnd()
				context.selectMovement()
			}
			KeyCommand.SELECT_LINE_LEFT -> {
				context.moveCursorToLineLeftSide()
				context.selectMovement()
			}
			KeyCommand.SELECT_LINE_RIGHT -> {
				context.moveCursorToLineRightSide()
				context.selectMovement()
			}
			KeyCommand.DESELECT -> {
				context.state.cachedX = null
				if (context.text.text.isNotEmpty()) {
					// Collapses the selection to a cursor at its end offset, whichever side that
					// end lies on.
					context.setCursor(context.selection.end)
				}
			}
			KeyCommand.NEW_LINE -> {
				// CommitTextCommand with cursor position 1 places the cursor just after the
				// inserted newline. A read-only editor gets no text and flag.element becomes
				// false.
				if (!editor.isReadOnly) {
					editor.apply(CommitTextCommand("\n", 1))
				} else {
					flag.element = false
				}
			}
			KeyCommand.TAB -> {
				if (!editor.isReadOnly) {
					editor.apply(CommitTextCommand("\t", 1))
				} else {
					flag.element = false
				}
			}
			KeyCommand.UNDO -> {
				// Before stepping back, the current text and selection are passed to makeSnapshot,
				// built on the editor's original value.
				editor.editUndo?.makeSnapshot(
					context.originalValue.copy(annotatedString = context.text, selection = context.selection)
				)
				val undo = editor.editUndo ?: return
				var node: TextFieldValue? = null
				val start = undo.head
				// Undo needs a head that has a previous node. The head's value is pushed onto
				// pending, head steps back, length shrinks by the head text's length, and the
				// previous value is applied. A single node or an empty chain returns without
				// change.
				if (start != null) {
					val prev = start.previous
					if (prev != null) {
						undo.head = prev
						undo.length -= start.value.annotatedString.text.length
						undo.pending = UndoManager.Node(undo.pending, start.value)
						node = prev.value
					}
				}
				val valit = node ?: return
				editor.state.onValueChange(valit)
			}
			KeyCommand.REDO -> {
				val undo = editor.editUndo ?: return
				var node: TextFieldValue? = null
				val pending = undo.pending
				// Redo reverses undo: the top pending node is popped, its value becomes a new head
				// node, length grows by its text length, and that value is applied. If pending is
				// empty, the method returns without change.
				if (pending != null) {
					undo.pending = pending.previous
					undo.head = UndoManager.Node(undo.head, pending.value)
					undo.length += pending.value.annotatedString.text.length
					node = pending.value
				}
				val valit = node ?: return
				editor.state.onValueChange(valit)
			}
			else -> {}
		}
	}
}
