/*
 * Contract for a paint-like style object made of getter and setter pairs. Color is held as a Long;
 * blend mode, filter quality, style and stroke cap are held as Ints. getPaint gives the underlying
 * Android Paint.
 */
package app.core

import android.graphics.Paint
import android.graphics.Shader

interface DrawStyle {
    /**
     * The value written here is read back through getAlphaValue, not a getAlpha method.
     */
    fun setAlpha(value: Float)

    fun getColor(): Long

    fun getBlendMode(): Int

    fun setBlendMode(value: Int)

    fun setColorFilter(value: ColorFilterWrapper?)

    fun setFilterQuality(value: Int)

    fun getStrokeWidth(): Float

    fun getPathEffect(): ColorFilterWrapper?

    fun getPaint(): Paint

    /**
     * A null shader is allowed here, and getShader may return null too.
     */
    fun setShader(value: Shader?)

    fun getShader(): Shader?

    fun getAlphaValue(): Float

    fun setStrokeWidth(value: Float)

    fun setStyle(value: Int)

    fun setPathEffect(value: ColorFilterWrapper?)

    fun getStyle(): Int

    fun getStrokeCap(): Int

    fun setStrokeCap(value: Int)

    fun setColor(value: Long)

    fun getColorFilter(): ColorFilterWrapper?

    fun setStrokeMiter(value: Float)

    fun getStrokeMiter(): Float

    fun getFilterQuality(): Int
}
