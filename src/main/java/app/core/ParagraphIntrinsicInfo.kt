/*
 * Pairs a ParagraphIntrinsics with the start and end offsets of its text range, with hand-written
 * value equality.
 */
package app.core

import androidx.compose.ui.text.ParagraphIntrinsics

class ParagraphIntrinsicInfo(
    /**
     * The ParagraphIntrinsics for the specified range.
     */
    val intrinsics: ParagraphIntrinsics,
    /**
     * The range start offset.
     */
    val startIndex: Int,
    /**
     * The range end offset.
     */
    val endIndex: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphIntrinsicInfo) return false
        // Uses the intrinsics' own equals, so equality follows that class's definition.
        if (intrinsics != other.intrinsics) return false
        if (startIndex != other.startIndex) return false
        if (endIndex != other.endIndex) return false
        return true
    }

    /**
     * Folds the fields with multiplier 31. For example, an intrinsics hash of 7 with offsets 0 and
     * 5 gives (7*31+0)*31+5 = 6732.
     */
    override fun hashCode(): Int {
        var result = intrinsics.hashCode()
        result = 31 * result + startIndex
        result = 31 * result + endIndex
        return result
    }

    override fun toString(): String {
        return "ParagraphIntrinsicInfo(intrinsics=$intrinsics, " +
            "startIndex=$startIndex, endIndex=$endIndex)"
    }
}
