/*
 * Declares what a graphics layer needs from its backing node: position and size; transforms such
 * as pivot, scale, rotation, translation and camera distance; alpha and elevation; clipping and
 * outline; and recording and drawing its display list. Callers set properties and record content
 * through it, then draw it into a canvas.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline

/**
 * Operations on the platform render node that backs a graphics layer.
 */
interface GraphicsLayerImpl {
    fun getMatrix(matrix: Matrix)

    fun hasDisplayList(): Boolean

    fun setClipToOutline(clip: Boolean)

    fun setHasOverlappingRendering(hasOverlappingRendering: Boolean): Boolean

    fun getHeight(): Int

    fun getWidth(): Int

    fun setOutline(outline: Outline?)

    fun setPivotY(pivotY: Float)

    fun setPosition(l: Int, t: Int, r: Int, b: Int): Boolean

    fun setElevation(elevation: Float)

    fun setRotationY(degrees: Float)

    fun setAlpha(alpha: Float)

    fun setCameraDistance(cameraDistance: Float)

    fun setScaleX(scaleX: Float)

    fun setScaleY(scaleY: Float)

    fun setTranslationX(x: Float)

    fun setTranslationY(y: Float)

    fun getElevation(): Float

    fun setRotationZ(degrees: Float)

    fun setRotationX(degrees: Float)

    fun setPivotX(pivotX: Float)

    fun setRenderEffect(effect: RenderEffectData)

    fun setClipToBounds(clip: Boolean)

    fun getClipToOutline(): Boolean

    fun offsetTopAndBottom(offset: Int)

    fun offsetLeftAndRight(offset: Int)

    fun getLeft(): Int

    fun getTop(): Int

    fun getAlpha(): Float

    fun getBottom(): Int

    fun getRight(): Int

    fun discardDisplayList()

    fun drawInto(canvas: Canvas)

    /**
     * The content block draws onto the canvas it receives, with the recording shaped by the holder
     * and clip shape passed alongside it.
     */
    fun record(
        holder: MultiHolder,
        clipShape: ClipShape,
        block: (Canvas2) -> Unit
    )

    fun getClipToBounds(): Boolean
}
