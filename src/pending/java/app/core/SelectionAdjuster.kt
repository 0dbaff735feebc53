/*
 * Turns a proposed text selection into an adjusted TextRange, using the text layout to snap the
 * ends to words, paragraphs or line ends. Every strategy is an object with no fields, and the
 * word, paragraph and bidi-aware ones share adjustByBoundary to widen both ends at once. The
 * bidi-aware strategy is the only one that uses compareOffset: without a previous selection it
 * widens to words, otherwise it moves only the dragged handle, snapping it to a word or line edge
 * when it crosses lines or grows the selection from a word edge.
 */
package app.core

interface SelectionAdjuster {
    fun adjust(
        textLayoutResult: TextLayoutResult,
        proposedSelection: TextRange,
        compareOffset: Int,
        isStartHandle: Boolean,
        previousSelection: TextRange?
    ): TextRange

    companion object {
        val DEFAULT_VALUE: Int = begin()
        private fun begin(): Int {
            return 0
        }
    }
}

object Adjustments {
    /**
     * Returns the proposal as given, ignoring layout and history.
     */
    val IDENTITY: SelectionAdjuster =
        object : SelectionAdjuster {
            override fun adjust(
                textLayoutResult: TextLayoutResult,
                proposedSelection: TextRange,
                compareOffset: Int,
                isStartHandle: Boolean,
                previousSelection: TextRange?
            ): TextRange = proposedSelection
        }

    /**
     * Only a collapsed proposal, where start equals end, is changed; any non-empty range passes
     * through as given.
     */
    val EXTEND_TO_LINE_ENDS: SelectionAdjuster =
        object : SelectionAdjuster {
            override fun adjust(
                textLayoutResult: TextLayoutResult,
                proposedSelection: TextRange,
                compareOffset: Int,
                isStartHandle: Boolean,
                previousSelection: TextRange?
            ): TextRange {
                val boundary = proposedSelection
                return if (boundary.collapsed) {
                    val startReversed = previousSelection?.reversed ?: false
                    TextLineEnds.extendToLineEnds(
                        selection = proposedSelection.start,
                        textLength = textLayoutResult.layoutInput.text.lastIndex,
                        isStartHandle = isStartHandle,
                        startReversed = startReversed
                    )
                } else {
                    proposedSelection
                }
            }
        }

    val WORD_BOUNDARY: SelectionAdjuster =
        object : SelectionAdjuster {
            override fun adjust(
                textLayoutResult: TextLayoutResult,
                proposedSelection: TextRange,
                compareOffset: Int,
                isStartHandle: Boolean,
                previousSelection: TextRange?
            ): TextRange {
                return Adjustments.adjustByBoundary(
                    textLayoutResult = textLayoutResult,
                    proposedSelection = proposedSelection,
                    boundary = {
                        textLayoutResult.getWordBoundary(it)
                    }
                )
            }
        }

    // Expands both selection ends to the ranges returned by [boundary] for them.
    private fun adjustByBoundary(
        textLayoutResult: TextLayoutResult,
        proposedSelection: TextRange,
        boundary: (Int) -> TextRange
    ): TextRange {
        // Empty text has no index to clamp into, since lastIndex would be -1, so the range
        // collapses to 0 instead of querying the layout.
        if (textLayoutResult.layoutInput.text.length == 0) {
            return TextRange.Zero
        }
        val lastIndex = textLayoutResult.layoutInput.text.lastIndex
        // Offsets are clamped because a cursor may sit at text.length, one past the last
        // character; clamping makes the boundary come from the last character instead.
        val boundaryStart = boundary(proposedSelection.start.coerceIn(0, lastIndex))
        val boundaryEnd = boundary(proposedSelection.end.coerceIn(0, lastIndex))
        // A reversed range keeps its direction while growing outward. With text hello world and
        // proposal (2, 8), words [0, 5) and [6, 11) give (0, 11); the reversed proposal (8, 2)
        // takes start 11 from the word at 8 and end 0 from the word at 2, giving (11, 0).
        val textRange = TextRange(
            start = if (proposedSelection.reversed) boundaryStart.end else boundaryStart.start,
            end = if (proposedSelection.reversed) boundaryEnd.start else boundaryEnd.end
        )
        return textRange
    }

    /**
     * Each end expands to the range between the line break indices MapStateBundles finds before
     * and after it, so the selection covers the text between the surrounding line breaks.
     */
    val PARAGRAPH_BOUNDARY: SelectionAdjuster =
        object : SelectionAdjuster {
            override fun adjust(
                textLayoutResult: TextLayoutResult,
                proposedSelection: TextRange,
                compareOffset: Int,
                isStartHandle: Boolean,
                previousSelection: TextRange?
            ): TextRange {
                return Adjustments.adjustByBoundary(
                    textLayoutResult = textLayoutResult,
                    proposedSelection = proposedSelection,
                    boundary = {
                        val layoutInput = textLayoutResult.layoutInput
                        val charSequence = layoutInput.text
                        TextRange(
                            MapStateBundles.indexOfPreviousLineBreak(charSequence, it),
                            MapStateBundles.indexOfNextLineBreak(charSequence, it)
                        )
                    }
                )
            }
        }

    val BIDI_AWARE: SelectionAdjuster =
        object : SelectionAdjuster {
            override fun adjust(
                textLayoutResult: TextLayoutResult,
                proposedSelection: TextRange,
                compareOffset: Int,
                isStartHandle: Boolean,
                previousSelection: TextRange?
            ): TextRange {
                // With no previous selection both ends snap to words exactly as WORD_BOUNDARY
                // does.
                return if (previousSelection == null) {
                    Adjustments.adjustByBoundary(
                        textLayoutResult = textLayoutResult,
                        proposedSelection = proposedSelection,
                        boundary = {
                            textLayoutResult.getWordBoundary(it)
                        }
                    )
                } else {
                    // A collapsed proposal extends to line ends, taking its direction from the
                    // previous selection, as EXTEND_TO_LINE_ENDS does when one is given.
                    if (proposedSelection.collapsed) {
                        return TextLineEnds.extendToLineEnds(
                            selection = proposedSelection.start,
                            textLength = textLayoutResult.layoutInput.text.lastIndex,
                            isStartHandle = isStartHandle,
                            startReversed = previousSelection.reversed
                        )
                    }
                    val textRange = proposedSelection
                    val preOffset: Int
                    val postOffset: Int
                    // Only the dragged handle is adjusted; the other end is copied from the
                    // proposal. The adjust parameter compareOffset becomes previousOffset, and the
                    // previous selection's matching end becomes compareOffset.
                    if (isStartHandle) {
                        preOffset = adjustOffset(
                            textLayoutResult = textLayoutResult,
                            offset = textRange.start,
                            previousOffset = compareOffset,
                            compareOffset = previousSelection.start,
                            oppositeOffset = textRange.end,
                            isStartHandle = true,
                            reversedSelection = textRange.reversed
                        )
                        postOffset = textRange.end
                    } else {
                        preOffset = textRange.start
                        postOffset = adjustOffset(
                            textLayoutResult = textLayoutResult,
                            offset = textRange.end,
                            previousOffset = compareOffset,
                            compareOffset = previousSelection.end,
                            oppositeOffset = textRange.start,
                            isStartHandle = false,
                            reversedSelection = textRange.reversed
                        )
                    }
                    TextRange(
                        preOffset,
                        postOffset
                    )
                }
            }

            // Picks the start or end of the word around offset, clipped to lineNumber so a word
            // that wraps onto another line is cut at this line's start or end.
            fun pickLineBoundary(
                layoutResult: TextLayoutResult,
                offset: Int,
                lineNumber: Int,
                oppositeOffset: Int,
                isStartHandle: Boolean,
                reversedSelection: Boolean
            ): Int {
                val word = layoutResult.getWordBoundary(offset)
                val start = if (layoutResult.getLineForOffset(word.start) == lineNumber) {
                    word.start
                } else {
                    layoutResult.getLineStart(lineNumber)
                }
                val end = if (layoutResult.getLineForOffset(word.end) == lineNumber) {
                    word.end
                } else {
                    layoutResult.getLineEnd(lineNumber, false)
                }
                // Never returns the edge equal to the opposite handle, so the selection does not
                // collapse onto it.
                return if (start == oppositeOffset) {
                    end
                } else if (end == oppositeOffset) {
                    start
                } else {
                    val midPoint = (end + start) / 2
                    // isStartHandle xor reversedSelection is true exactly when the dragged handle
                    // is the lower offset. Ties go toward covering the word: for word [6, 11),
                    // midPoint is 8, and offset 8 gives 6 for the lower handle because 8 > 8 is
                    // false, and 11 for the upper one because 8 >= 8.
                    if (isStartHandle xor reversedSelection) {
                        if (offset > midPoint) end else start
                    } else {
                        if (offset >= midPoint) end else start
                    }
                }
            }

            fun adjustOffset(
                textLayoutResult: TextLayoutResult,
                offset: Int,
                previousOffset: Int,
                compareOffset: Int,
                oppositeOffset: Int,
                isStartHandle: Boolean,
                reversedSelection: Boolean
            ): Int {
                // A handle that has not moved since previousOffset keeps the previous selection's
                // end, so its earlier snapping is not undone.
                if (offset == previousOffset) {
                    return compareOffset
                }
                val lineNumber = textLayoutResult.getLineForOffset(offset)
                val compareLine = textLayoutResult.getLineForOffset(compareOffset)
                // When the handle lands on a different line than its previous end, it snaps to a
                // word or line edge whatever the direction of the drag.
                if (lineNumber != compareLine) {
                    return pickLineBoundary(
                        layoutResult = textLayoutResult,
                        offset = offset,
                        lineNumber = lineNumber,
                        oppositeOffset = oppositeOffset,
                        isStartHandle = isStartHandle,
                        reversedSelection = reversedSelection
                    )
                }
                // previousOffset -1 counts as moved. Otherwise moved means the selection grew: the
                // lower handle went lower or the upper handle went higher; a shrinking drag
                // returns the raw offset.
                var moved = previousOffset == -1
                if (!moved && offset != previousOffset) {
                    moved = if (isStartHandle xor reversedSelection) {
                        offset < previousOffset
                    } else {
                        offset > previousOffset
                    }
                }
                if (!moved) {
                    return offset
                }
                val word = textLayoutResult.getWordBoundary(compareOffset)
                // Snapping only continues while the previous end sat on a word edge; if it was
                // mid-word, the handle follows the raw offset.
                val atBoundary = (compareOffset == word.start) || (compareOffset == word.end)
                if (!atBoundary) {
                    return offset
                }
                return pickLineBoundary(
                    layoutResult = textLayoutResult,
                    offset = offset,
                    lineNumber = lineNumber,
                    oppositeOffset = oppositeOffset,
                    isStartHandle = isStartHandle,
                    reversedSelection = reversedSelection
                )
            }
        }
}
