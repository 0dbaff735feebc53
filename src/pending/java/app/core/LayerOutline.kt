/*
 * Turns a layer's shape, size, clip flag, elevation, layout direction and density into an
 * android.graphics.Outline plus a drawable path or rectangle. update records the inputs and sets
 * dirty. rebuildOutline does the work lazily: it resolves shape.start into a Rectangle, Rounded or
 * Generic ShapeOutline and fills offset, outlineSize, cornerRadius and outlinePath. draw and
 * getOutline rebuild first, while contains hit-tests against the last resolved shape. Assigning
 * size does not set dirty, so a new size takes effect only after some later change sets it.
 */
package app.core

import android.graphics.Outline
import android.os.Build
import androidx.compose.ui.unit.LayoutDirection

class LayerOutline(density: Density) {
    val outline = Outline().apply { alpha = 1f }
    var size = PackedSize.Zero
    var offset = Offset.Zero
    var outlineSize = size
    var outlinePath: ShapePath? = null
    var cornerRadius = 0f
    var shape: Scheduler2 = DefaultShapes.rectangle
    /**
     * Set when the outline cannot clip: when a concave path is given before API 29, or when
     * Outline.canClip reports false.
     */
    var cannotClip = false
    /**
     * False after setPath meets a concave path before API 29; getOutline then returns null.
     */
    var outlineValid = true
    var shouldClip = false
    var resolvedShape: ShapeOutline? = null
    var density = density
    var roundRect: RoundedRect? = null
    var roundRectPath: ShapePath? = null
    var pathCache: ShapePath? = null
    var layoutDirection = LayoutDirection.Ltr
    var dirty = false
    fun draw(canvas: Canvas2) {
        rebuildOutline()
        // A stored path comes first, then a positive cornerRadius, else the plain rectangle; for
        // example, a Rectangle resolved at (10, 20) with size 100x50 draws from 10, 20 to 110, 70.
        val path = outlinePath
        if (path != null) canvas.drawPath(path)
        else if (cornerRadius > 0) {
            val rr = getRoundRect()
            canvas.drawPath(rr)
        } else {
            val l = Offset.x(offset); val t = Offset.y(offset)
            canvas.drawRectColor(l, t, l + PackedSize.width(outlineSize), t + PackedSize.height(outlineSize), 1)
        }
    }
    private fun getRoundRect(): ShapePath {
        val radius = cornerRadius; var rp = roundRectPath
        var e = roundRect
        val left = Offset.x(offset); val top = Offset.y(offset)
        val right = left + PackedSize.width(outlineSize); val bottom = top + PackedSize.height(outlineSize)
        // The cached path is returned only if isSimple accepts the cached rect and its bounds and
        // top-left x radius match exactly; otherwise the existing path is reset and refilled.
        if (rp != null && e != null) {
            val valid = SizeModifiers.isSimple(e) && e.left == left && e.top == top &&
                e.right == right && e.bottom == bottom && CornerRadii.x(e.topLeftRadius) == radius
            if (valid) return rp
        }
        e = SizeModifiers.roundRect(left, top, right, bottom, cornerRadius(radius))
        rp = rp?.also { it.reset() } ?: ColorFactory.newPath()
        rp.addRoundRect(e)
        roundRect = e; roundRectPath = rp
        return rp
    }
    fun getOutline(): Outline? { rebuildOutline(); return if (shouldClip && outlineValid) outline else null }
    operator fun contains(position: Long): Boolean {
        if (!shouldClip) return true
        val s = resolvedShape ?: return true
        val px = Offset.x(position); val py = Offset.y(position)
        // Rectangles are half-open: with left 0 and right 100, x = 0 is inside and x = 100 is
        // outside.
        return when (s) {
            is ShapeOutline.Rectangle -> { val r = s.rect; px >= r.left && px < r.right && py >= r.top && py < r.bottom }
            is ShapeOutline.Rounded -> isInRoundedRect(s.roundRect, px, py)
            is ShapeOutline.Generic -> SizeModifiers.isInPath(s.path, px, py, null, null)
        }
    }
    // Tests the corner ellipses directly; when the radii overlap, falls back to a path test.
    private fun isInRoundedRect(r: RoundedRect, px: Float, py: Float): Boolean {
        // Points outside the bounding box fail at once, with the same half-open edges as a plain
        // rectangle.
        if (px < r.left || px >= r.right || py < r.top || py >= r.bottom) return false
        // The direct test needs the radii along each edge to sum to no more than that edge's
        // length.
        val radiiFit = CornerRadii.x(r.topLeftRadius) + CornerRadii.x(r.topRightRadius) <= r.width() &&
            CornerRadii.x(r.bottomLeftRadius) + CornerRadii.x(r.bottomRightRadius) <= r.width() &&
            CornerRadii.y(r.topLeftRadius) + CornerRadii.y(r.bottomLeftRadius) <= r.height() &&
            CornerRadii.y(r.topRightRadius) + CornerRadii.y(r.bottomRightRadius) <= r.height()
        if (!radiiFit) {
            val path = ColorFactory.newPath()
            path.addRoundRect(r)
            return SizeModifiers.isInPath(path, px, py, null, null)
        }
        val topLeftX = r.left + CornerRadii.x(r.topLeftRadius)
        val topLeftY = r.top + CornerRadii.y(r.topLeftRadius)
        val topRightX = r.right - CornerRadii.x(r.topRightRadius)
        val topRightY = r.top + CornerRadii.y(r.topRightRadius)
        val bottomRightX = r.right - CornerRadii.x(r.bottomRightRadius)
        val bottomRightY = r.bottom - CornerRadii.y(r.bottomRightRadius)
        val bottomLeftY = r.bottom - CornerRadii.y(r.bottomLeftRadius)
        val bottomLeftX = r.left + CornerRadii.x(r.bottomLeftRadius)
        // For bounds 0..100 with radius 10, the point (2, 2) lies past the top-left arc's inner
        // corner (10, 10) and gets the ellipse test, while (50, 2) falls in the straight-edge band
        // and counts as inside.
        return when {
            px < topLeftX && py < topLeftY -> SizeModifiers.isInCornerEllipse(px, py, r.topLeftRadius, topLeftX, topLeftY)
            px < bottomLeftX && py > bottomLeftY -> SizeModifiers.isInCornerEllipse(px, py, r.bottomLeftRadius, bottomLeftX, bottomLeftY)
            px > topRightX && py < topRightY -> SizeModifiers.isInCornerEllipse(px, py, r.topRightRadius, topRightX, topRightY)
            px > bottomRightX && py > bottomRightY -> SizeModifiers.isInCornerEllipse(px, py, r.bottomRightRadius, bottomRightX, bottomRightY)
            else -> true
        }
    }
    /**
     * The return value reports only a shape change; clip, direction and density changes just set
     * dirty, and alpha goes straight to the outline.
     */
    fun update(shape: Scheduler2, alpha: Float, clip: Boolean, elevation: Float, layoutDirection: LayoutDirection, density: Density): Boolean {
        outline.alpha = alpha
        val shapeChanged = this.shape != shape
        if (shapeChanged) { this.shape = shape; dirty = true }
        val shouldClip = clip || elevation > 0f
        if (this.shouldClip != shouldClip) { this.shouldClip = shouldClip; dirty = true }
        if (this.layoutDirection != layoutDirection) { this.layoutDirection = layoutDirection; dirty = true }
        if (this.density != density) { this.density = density; dirty = true }
        return shapeChanged
    }
    fun rebuildOutline() {
        if (!dirty) return
        // Derived state is reset up front so nothing from the previous shape survives an early
        // return.
        offset = Offset.Zero; outlineSize = size; cornerRadius = 0f; outlinePath = null; dirty = false; cannotClip = false
        // The negated comparisons also treat NaN sizes as empty, because any comparison with NaN
        // is false.
        if (!shouldClip || !(PackedSize.width(size) > 0f) || !(PackedSize.height(size) > 0f)) { outline.setEmpty(); return }
        outlineValid = true
        val shapeVal = shape.start(size, layoutDirection, density)
        resolvedShape = shapeVal
        when (shapeVal) {
            is ShapeOutline.Rectangle -> { val r = shapeVal.rect
                offset = offsetOf(r.left, r.top)
                outlineSize = AppHelper.toPackedSize(r.width(), r.height())
                outline.setRect(ListUtils2.roundToInt(r.left), ListUtils2.roundToInt(r.top), ListUtils2.roundToInt(r.right), ListUtils2.roundToInt(r.bottom))
            }
            is ShapeOutline.Rounded -> { val r = shapeVal.roundRect; val radius = CornerRadii.x(r.topLeftRadius)
                offset = offsetOf(r.left, r.top)
                outlineSize = AppHelper.toPackedSize(r.width(), r.height())
                // Only when isSimple accepts r is the top-left x radius used for the whole outline
                // and kept as cornerRadius, so that draw uses the rounded path.
                if (SizeModifiers.isSimple(r)) { outline.setRoundRect(ListUtils2.roundToInt(r.left), ListUtils2.roundToInt(r.top), ListUtils2.roundToInt(r.right), ListUtils2.roundToInt(r.bottom), radius); cornerRadius = radius }
                else { val path = pathCache ?: ColorFactory.newPath().also { pathCache = it }
                    // Other rounded rects are built as a path in the reused pathCache and follow
                    // the setPath rules.
                    path.reset(); path.addRoundRect(r); setPath(path)
                }
            }
            is ShapeOutline.Generic -> setPath(shapeVal.path)
        }
    }
    fun setPath(path: ShapePath) {
        // Before API 29, Outline takes only convex paths, so a concave path leaves the outline
        // empty and invalid.
        if (Build.VERSION.SDK_INT <= 28 && !path.isConvex()) {
            outlineValid = false; outline.setEmpty(); cannotClip = true
        } else {
            if (path !is AndroidShapePath) throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            outline.setConvexPath(path.androidPath); cannotClip = !outline.canClip()
        }
        // The path is stored in both cases, so draw still draws the exact path even when the
        // outline is empty.
        outlinePath = path
    }
}
