/*
 * Resolves start and end text alignments once, when the object is first initialized, and exposes
 * them as JvmField statics, so Java callers read them directly as fields.
 */
package app.core

import android.text.Layout

internal object TextLayoutAlignments {
    @JvmField val startAlignment: Layout.Alignment
    @JvmField val endAlignment: Layout.Alignment

    init {
        // ALIGN_LEFT and ALIGN_RIGHT are looked up by name; ALIGN_NORMAL is used when one is absent.
        var alignment: Layout.Alignment? = null
        var alignment2: Layout.Alignment? = null

        // Matching on names means the code needs no compile-time reference to either constant.
        for (alignment4 in Layout.Alignment.values()) {
            if (alignment4.name == "ALIGN_LEFT") {
                alignment = alignment4
            } else if (alignment4.name == "ALIGN_RIGHT") {
                alignment2 = alignment4
            }
        }
        startAlignment = if (alignment != null) alignment else Layout.Alignment.ALIGN_NORMAL
        endAlignment = if (alignment2 != null) alignment2 else Layout.Alignment.ALIGN_NORMAL
    }

}
