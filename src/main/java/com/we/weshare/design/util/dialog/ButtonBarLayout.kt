package com.we.weshare.design.util.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children

/**
 * A custom layout for grouping buttons.
 *
 * This layout will automatically stack the contained buttons in a vertical layout when the parent view is too narrow
 * to show them in a horizontal row.
 */
class ButtonBarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var stacked = false

    // Width from the previous measure pass
    private var lastMeasuredWidth = -1

    // Layout params the children had in the row, put back when the bar leaves the stacked layout
    private var rowLayoutParams: Map<View, ViewGroup.LayoutParams> = emptyMap()

    /**
     * Switches between the stacked (vertical) and the horizontal layout.
     *
     * @param stacked stacked attribute to set.
     */
    private fun setStacked(stacked: Boolean) {
        // Only a change of the stacked state is applied.
        if (this.stacked != stacked) {
            this.stacked = stacked
            orientation = if (stacked) VERTICAL else HORIZONTAL
            if (stacked) {
                rowLayoutParams = children.associateWith { it.layoutParams }
                // Set layout params of all children to be full width
                children.forEach { child ->
                    child.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            } else {
                children.forEach { child -> rowLayoutParams[child]?.let { child.layoutParams = it } }
            }
            // Re-order the children in reverse
            for (i in (childCount - 2) downTo 0) {
                // bringChildToFront moves a child to the end, so this reverses the order. For A,
                // B, C: moving B gives A, C, B, then moving A gives C, B, A.
                bringChildToFront(getChildAt(i))
            }
        }
    }

    /**
     * Returns the index of the first VISIBLE child at or after start, or -1 if there is none. GONE
     * and INVISIBLE children are skipped.
     */
    private fun findVisibleChild(start: Int): Int {
        for (i in start until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                return i
            }
        }
        return -1
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if (measuredWidth > lastMeasuredWidth && stacked) {
            setStacked(false)
        }
        // Recorded on every pass so that a wider width in a later pass can be detected.
        lastMeasuredWidth = measuredWidth

        var afterStackingWidthMeasureSpec = widthMeasureSpec
        var needsRemeasure = false
        if (!stacked) {
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
                // Switch back to AT_MOST (max available width) to determine if we should stack
                afterStackingWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST)
                // The AT_MOST pass only tests whether the buttons fit, so a second pass with the
                // original EXACTLY spec is required.
                needsRemeasure = true
            }
        }
        // Measure the button bar with initial measurements
        super.onMeasure(afterStackingWidthMeasureSpec, heightMeasureSpec)

        // Check to see if we should be stacked
        if (!stacked) {
            // LinearLayout reports TOO_SMALL when its children did not fit the AT_MOST width.
            if ((measuredWidthAndState and View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
                setStacked(true)
                // Set needsRemeasure to be true so we remeasure with the stacked orientation
                needsRemeasure = true
            }
        }

        if (needsRemeasure) {
            // Measure again with the original width spec.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }


        // Compute required height
        val firstVisible = findVisibleChild(0)
        // Stays 0 when no child is visible, which clears the minimum height.
        var requiredHeight = 0
        if (firstVisible >= 0) {
            val firstButton = getChildAt(firstVisible)
            val firstButtonParams = firstButton.layoutParams as LayoutParams
            requiredHeight += (paddingTop + firstButton.measuredHeight + firstButtonParams.topMargin + firstButtonParams.bottomMargin)
            if (stacked) {
                val secondVisible = findVisibleChild(firstVisible + 1)
                if (secondVisible >= 0) {
                    // Exposes part of the second button. At density 2 this adds its top padding
                    // plus 32px.
                    requiredHeight += getChildAt(secondVisible).paddingTop + (16 * resources.displayMetrics.density).toInt()
                }
            } else {
                requiredHeight += paddingBottom
            }
        }

        // setMinimumHeight requests a new layout, so it is only called when the value changes.
        if (ViewCompat.getMinimumHeight(this) != requiredHeight) {
            minimumHeight = requiredHeight
            // A spec of 0 is UNSPECIFIED with size 0. Only then is the bar measured again so that
            // the new minimum height is applied.
            if (heightMeasureSpec == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
