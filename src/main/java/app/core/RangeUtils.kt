/*
 * Clips annotation ranges to a window and re-bases them so their offsets count from the window
 * start. clipItems keeps the ranges that overlaps accepts and clamps each one to the window.
 * overlaps counts a proper intersection or containment in either direction, and isWithin decides
 * how empty ranges at the edges are treated.
 */
@file:JvmName("RangeUtils")

package app.core

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.util.fastMap
import kotlin.math.max
import kotlin.math.min

val EMPTY_ITEM = AnnotatedString("")

fun <T> List<AnnotatedString.Range<T>>.clipItems(start: Int, end: Int): List<AnnotatedString.Range<T>> {
    // Throws IllegalArgumentException for an inverted window.
    require(start <= end) {
        "start ($start) should be less than or equal to end ($end)"
    }
    val result = filter {
        overlaps(start, end, it.start, it.end)
    }
    // For example, window 5..10 and style 3..8 become 0..3.
    return result.fastMap { (item, styleStart, styleEnd, tag) ->
        AnnotatedString.Range(
            item,
            max(start, styleStart) - start,
            min(end, styleEnd) - start,
            tag,
        )
    }
}

fun overlaps(startA: Int, endA: Int, startB: Int, endB: Int): Boolean {
    return (max(startA, startB) < min(endA, endB) // intersect
        // contains case
        || isWithin(startA, endA, startB, endB)
        // contained case
        || isWithin(startB, endB, startA, endA))
}

fun isWithin(outerStart: Int, outerEnd: Int, innerStart: Int, innerEnd: Int): Boolean {
    return (outerStart <= innerStart
        && innerEnd <= outerEnd
        && (outerEnd != innerEnd || (innerStart == innerEnd) == (outerStart == outerEnd)))
}
