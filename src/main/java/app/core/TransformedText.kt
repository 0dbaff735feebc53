/*
 * Holds transformed text together with its offset mapping between original and transformed
 * positions, with value equality over both fields.
 */
package app.core

import androidx.compose.ui.text.AnnotatedString as oj
import androidx.compose.ui.text.input.OffsetMapping as qj4

class TransformedText(
    val text: oj,
    val offsetMapping: qj4
) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformedText) return false

        if (text != other.text) return false
        if (offsetMapping != other.offsetMapping) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal instances hash alike; for
     * example, hashes 5 and 7 give 31*5+7 = 162.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransformedText(text=$text, offsetMapping=$offsetMapping)"
    }
}
