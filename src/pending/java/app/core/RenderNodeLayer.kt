/*
 * Draws one Compose layer through a platform render node, using the API 29 implementation or a
 * legacy one. updateLayerProperties, move and resize push transform, clip and bounds into the node
 * and reset the cached matrices; invalidate marks the layer dirty so that updateDisplayList,
 * called from the hardware path of drawLayer, re-records drawBlock into the node. setDirty calls
 * the compose view only when the dirty flag really changes. destroy drops the callbacks and
 * display list, and reuseLayer resets the flags so the same instance can draw again.
 */
package app.core

import android.graphics.Matrix
import android.os.Build
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.LayoutDirection

internal class RenderNodeLayer(
    private val composeView: AndroidComposeView,
    private var drawBlock: Function1<Canvas2, Unit>?,
    private var invalidateCallback: NoArgAction<Unit>?
) : RenderLayer {

    private val renderNode: GraphicsLayerImpl =
        if (Build.VERSION.SDK_INT >= 29) RenderNodeApi29(composeView) else LegacyRenderNode(composeView)

    /**
     * Set by destroy and cleared by reuseLayer; while true, invalidate does nothing.
     */
    private var isDestroyed = false

    /**
     * True from invalidate until the next re-record or software draw, so repeated invalidations
     * request only one redraw.
     */
    private var isDirty = false

    /**
     * Recorded by each hardware draw from the node's elevation; updateLayerProperties compares
     * against it to call invalidateCallback when elevation appears after a draw without it.
     */
    private var useLayer = false

    /**
     * Holds the packed transform origin, not a size; resize uses it to recompute pivots for the
     * new bounds.
     */
    private var size = TransformOrigin.Center.packedValue

    private val outline = LayerOutline(composeView.density)

    /**
     * Created lazily on the first software draw with alpha below 1 and reused afterwards.
     */
    private var layerPaint: DrawStyle? = null

    /**
     * Reads the node's matrix through setMatrix; cleared whenever transform, position or bounds
     * change.
     */
    private val matrixCache = MatrixCache(setMatrix)

    private val drawList = MultiHolder(1)

    init {
        renderNode.setHasOverlappingRendering(true)
    }

    /**
     * Hardware canvases draw the node's recorded display list; other canvases replay drawBlock by
     * hand with the node's bounds, alpha, transform and clip.
     */
    override fun drawLayer(canvas: Canvas2) {
        val nativeCanvas = canvas.asCanvas()
        if (nativeCanvas.isHardwareAccelerated) {
            updateDisplayList()
            useLayer = renderNode.elevation > 0f
            // endFrame and disableZ are paired by the same useLayer value, so one is never called
            // without the other.
            if (useLayer) {
                canvas.endFrame()
            }
            renderNode.draw(nativeCanvas)
            if (useLayer) canvas.disableZ()
        } else {
            val left = renderNode.left.toFloat()
            val top = renderNode.top.toFloat()
            val right = renderNode.right.toFloat()
            val bottom = renderNode.bottom.toFloat()
            // Alpha below 1 needs an offscreen layer carrying that alpha; otherwise a plain save
            // is enough. Both are undone by the restore after drawing.
            if (renderNode.alpha < 1f) {
                val androidPaint = layerPaint ?: DefaultDrawStyle().also {
                    layerPaint = it
                }
                androidPaint.setAlpha(renderNode.alpha)
                nativeCanvas.saveLayer(left, top, right, bottom, androidPaint.getPaint())
            } else {
                canvas.save()
            }
            canvas.translate(left, top)
            canvas.transform(matrixCache.computeMatrixValues(renderNode))
            // Only the outline is drawn for clipping; clipToBounds and clipToOutline are never
            // both true after updateLayerProperties.
            if (renderNode.clipToOutline || renderNode.clipToBounds) {
                outline.draw(canvas)
            }
            drawBlock?.invoke(canvas)
            canvas.restore()
            // A software draw has just used the current state, so the pending dirty mark is
            // cleared.
            setDirty(false)
        }
    }

    private fun setDirty(dirty: Boolean) {
        if (dirty != isDirty) {
            isDirty = dirty
            composeView.F(this, dirty)
        }
    }

    /**
     * The bounds test excludes the far edge: with width 100, x = 99.9 is inside and x = 100 is
     * outside. Without any clipping every point counts as inside.
     */
    override fun isInLayer(position: Long): Boolean {
        val x = Offset(position).x
        val y = Offset(position).y
        return if (renderNode.clipToBounds) {
            0f <= x && x < renderNode.width &&
                0f <= y && y < renderNode.height
        } else if (renderNode.clipToOutline) {
            outline.contains(position)
        } else {
            true
        }
    }

    override fun updateLayerProperties(
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        translationX: Float,
        translationY: Float,
        shadowElevation: Float,
        rotationX: Float,
        rotationY: Float,
        rotationZ: Float,
        cameraDistance: Float,
        transformOrigin: Long,
        shape: Scheduler2,
        clip: Boolean,
        renderEffect: RenderEffect?,
        layoutDirection: LayoutDirection,
        density: Density
    ) {
        this.size = transformOrigin
        // Taken before the clip flags change so it can be compared with the new state below.
        val wasClippingManually = renderNode.clipToOutline && outline.usePathForClip

        renderNode.scaleX = scaleX
        renderNode.scaleY = scaleY
        renderNode.alpha = alpha
        renderNode.translationX = translationX
        renderNode.translationY = translationY
        renderNode.elevation = shadowElevation
        renderNode.rotationZ = rotationZ
        renderNode.rotationX = rotationX
        renderNode.rotationY = rotationY
        renderNode.cameraDistance = cameraDistance
        // The origin is a fraction of the node size: an origin of (0.5, 0.5) on a 200 by 80 node
        // gives pivots 100 and 40.
        renderNode.pivotX = TransformOrigin.unpackX(transformOrigin) * renderNode.width
        renderNode.pivotY = TransformOrigin.unpackY(transformOrigin) * renderNode.height
        // A rectangle clips to bounds, any other shape to the outline, and clip = false turns both
        // off.
        renderNode.clipToOutline = clip && shape !== RectangleShape
        renderNode.clipToBounds = clip && shape === RectangleShape
        renderNode.renderEffect = renderEffect

        val outlineChanged = outline.update(
            shape,
            renderNode.alpha,
            renderNode.clipToOutline,
            renderNode.elevation,
            layoutDirection,
            density
        )

        renderNode.setOutline(outline.getOutline())

        val isClippingManually = renderNode.clipToOutline && outline.usePathForClip

        // A clip path is baked into the recorded display list, so switching path clipping or
        // changing its path forces a re-record; other property changes only need the view redrawn.
        if (wasClippingManually != isClippingManually ||
            (isClippingManually && outlineChanged)
        ) {
            invalidate()
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                RenderInvalidator.invalidateView(composeView)
            } else {
                composeView.invalidate()
            }
        }
        // The last draw ran without the elevated-draw calls, so the parent layer is told to
        // redraw.
        if (!useLayer && renderNode.elevation > 0f) {
            invalidateCallback?.invoke()
        }

        matrixCache.invalidate()
    }

    /**
     * Position packs integer x and y; the node is shifted by the difference, so left 10 moving to
     * 25 offsets by 15. An unchanged position does nothing.
     */
    override fun move(position: Long) {
        val oldLeft = renderNode.left
        val oldTop = renderNode.top
        val newLeft = PackedIntPair(position).x
        val newTop = PackedIntPair(position).y

        if (oldLeft != newLeft || oldTop != newTop) {
            renderNode.offsetLeftAndRight(newLeft - oldLeft)
            renderNode.offsetTopAndBottom(newTop - oldTop)

            if (Build.VERSION.SDK_INT >= 26) {
                RenderInvalidator.invalidateView(composeView)
            } else {
                composeView.invalidate()
            }
            matrixCache.invalidate()
        }
    }

    override fun resize(size: PackedIntSize) {
        val width = size.width
        val height = size.height

        // Pivots use the stored transform origin and the new size, because the size passed to
        // updateLayerProperties may be out of date.
        renderNode.pivotX = TransformOrigin.unpackX(this.size) * width
        renderNode.pivotY = TransformOrigin.unpackY(this.size) * height

        val left = renderNode.left
        val top = renderNode.top

        // Left and top are kept and only width and height change; the outline, display list and
        // matrices are refreshed only when the node reports a change.
        val positionChanged = renderNode.setLeftTopRightBottom(
            left,
            top,
            left + width,
            top + height
        )
        if (positionChanged) {
            val newSize = toPackedSize(width.toFloat(), height.toFloat())
            // The outline is marked dirty only when its size really differs, which avoids needless
            // rebuilding.
            if (!SizeUtils.areEqual(outline.size, newSize)) {
                outline.size = newSize
                outline.dirty = true
            }
            renderNode.setOutline(outline.getOutline())
            invalidate()
            matrixCache.invalidate()
        }
    }

    /**
     * With inverse, the cache may return no matrix; the result is then Offset.Infinite rather than
     * a mapped point.
     */
    override fun mapOffset(point: Long, inverse: Boolean): Long {
        return when (inverse) {
            true -> matrixCache.getMatrix(renderNode)
                ?.let { matrix -> Offset(MatrixUtils.mapPoint(matrix, point)) }
                ?: Offset.Infinite
            false -> Offset(MatrixUtils.mapPoint(matrixCache.computeMatrixValues(renderNode), point))
        }.packedValue
    }

    /**
     * When no inverse matrix is available the rectangle collapses to all zeros.
     */
    override fun mapBounds(rect: MutableRect, inverse: Boolean) {
        if (inverse) {
            val matrix = matrixCache.getMatrix(renderNode)

            if (matrix == null) {
                rect.left = 0.0f
                rect.top = 0.0f
                rect.right = 0.0f
                rect.bottom = 0.0f
            } else {
                MatrixUtils.mapRect(matrix, rect)
            }
        } else {
            MatrixUtils.mapRect(matrixCache.computeMatrixValues(renderNode), rect)
        }
    }

    /**
     * Resets the flags and transform origin left by an earlier use and installs the new callbacks;
     * the dirty flag is cleared through setDirty so the compose view sees the change.
     */
    override fun reuseLayer(
        drawBlock: Function1<Canvas2, Unit>,
        invalidateParentLayer: NoArgAction<Unit>
    ) {
        setDirty(false)
        isDestroyed = false
        useLayer = false
        size = TransformOrigin.Center.packedValue
        this.drawBlock = drawBlock
        this.invalidateCallback = invalidateParentLayer
    }

    override fun destroy() {
        // Only an existing display list is discarded.
        if (renderNode.hasDisplayList) {
            renderNode.discard()
        }

        this.drawBlock = null
        this.invalidateCallback = null
        this.isDestroyed = true
        setDirty(false)
        composeView.u = true
        composeView.K(this)
    }

    override fun invalidate() {
        if (!isDirty && !isDestroyed) {
            composeView.invalidate()
            setDirty(true)
        }
    }

    /**
     * Re-records only when dirty or the node has no display list yet; without drawBlock, as after
     * destroy, nothing is recorded but the dirty mark is still cleared.
     */
    override fun updateDisplayList() {
        if (isDirty || !renderNode.hasDisplayList) {
            setDirty(false)
            // The outline path is rebuilt and passed as the clip only when clipping to the outline
            // needs a path.
            val clipPath = if (renderNode.clipToOutline && outline.usePathForClip) {
                outline.rebuildOutline()
                outline.outlinePath
            } else null
            drawBlock?.let {
                renderNode.record(drawList, clipPath, it)
            }
        }
    }

    /**
     * Copies the render node's current matrix into the given Matrix; exposed through setMatrix for
     * MatrixCache.
     */
    object MatrixSetter : LambdaBase(2), TwoArgFunction<GraphicsLayerImpl, Matrix, Unit> {
        override fun invoke(rn: GraphicsLayerImpl, matrix: Matrix) {
            rn.getMatrix(matrix)
        }
    }

    companion object {
        val setMatrix: TwoArgFunction<GraphicsLayerImpl, Matrix, Unit> = MatrixSetter
    }
}
