/*
 * Draws a horizontal progress bar as a row of max equal, rounded segments with gaps between them.
 * Any progress drawable supplied is swapped for the inner SegmentDrawable. That drawable reads the
 * outer view's colours and radius only at draw time, so values set in the constructor still apply.
 * ProgressBar hands progress to the drawable as its level, and the segment holding that fraction
 * is split between the two colours.
 */
package com.we.weshare.design.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import app.core.MathUtil
import app.core.Styleables
import com.we.weshare.R

class WeShareProgressBar : ProgressBar {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.progressBarStyle)

    /**
     * Only this constructor reads attributes. With null attrs, which the one-argument constructor
     * passes, both colours stay 0 (fully transparent) and the radius stays 0, so segments have
     * zero height.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, Styleables.progressBar, defStyleAttr, R.style.WeShare_ProgressBar_Horizontal
            )
            trackColor = a.getColor(R.styleable.WeShareProgressBar_progressTrackColor, 0)
            progressColor = a.getColor(R.styleable.WeShareProgressBar_progressColor, 0)
            segmentRadius = a.getDimensionPixelSize(R.styleable.WeShareProgressBar_progressTrackRadius, 0)
            a.recycle()
        }
    }

    @ColorInt
    private var trackColor: Int = 0

    @ColorInt
    private var progressColor: Int = 0

    private var segmentRadius: Int = 0

    /**
     * There is one segment per unit of max. With max 0 the draw loop never runs and nothing is
     * painted.
     */
    private val segmentsNumber: Int
        get() = this.max

    inner class SegmentDrawable : Drawable() {

        override fun draw(canvas: Canvas) {

            val cornerRadius = segmentRadius.toFloat()
            // The gap between segments is twice the corner radius, and the segment height set
            // below equals the radius.
            val segmentMargin = cornerRadius * 2

            val segmentCount = segmentsNumber
            // The width left after the gaps is shared evenly. For example, bounds 300 px wide,
            // radius 5 and max 3 give a margin of 10 and (300 - 20) / 3 ≈ 93.3 px per segment.
            val segmentWidth = (bounds.width() - segmentMargin * (segmentCount - 1)) / segmentCount
            // Level runs from 0 to 10000, so r is the progress fraction; level 5000 gives 0.5.
            val r = level / 10000f

            val segmentRect = RectF()
            segmentRect.set(0f, 0f, segmentWidth, segmentRadius.toFloat())

            val paint = Paint()
            // Paint starts in the track colour and switches to the progress colour only inside the
            // split segment. Earlier segments are therefore drawn in the track colour and every
            // later one in the progress colour.
            paint.color = trackColor

            for (i in 0 until segmentsNumber) {
                val startCoordinate = i.toFloat() / segmentsNumber
                val endCoordinate = (i.toFloat() + 1) / segmentsNumber
                // Neighbouring ranges share their end points, so an r lying exactly on a boundary
                // passes this test for both segments.
                val isCoordinateBetween = startCoordinate <= r && r <= endCoordinate

                if (isCoordinateBetween) {
                    // The segment holding the current level is split at the interpolated position
                    val interpolatedRight = MathUtil.interpolate(
                        r,
                        startCoordinate,
                        segmentsNumber * segmentWidth,
                        segmentRect.left
                    )

                    canvas.drawRoundRect(
                        segmentRect.left, segmentRect.top, interpolatedRight, segmentRect.bottom,
                        cornerRadius, cornerRadius, paint
                    )

                    paint.color = progressColor

                    canvas.drawRoundRect(
                        interpolatedRight, segmentRect.top, segmentRect.right, segmentRect.bottom,
                        cornerRadius, cornerRadius, paint
                    )
                } else canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, paint)

                // This steps right by one segment plus one gap; the rect keeps its size.
                segmentRect.offset(segmentRect.width() + segmentMargin, 0f)
            }
        }

        override fun onLevelChange(level: Int): Boolean {
            invalidateSelf()
            return true
        }

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}
    }

    override fun isIndeterminate(): Boolean = false

    /**
     * The argument is ignored and a fresh SegmentDrawable is installed on every call.
     */
    override fun setProgressDrawable(d: Drawable?) {
        super.setProgressDrawable(SegmentDrawable())
    }
}
