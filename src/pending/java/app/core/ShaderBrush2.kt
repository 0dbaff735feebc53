/*
 * Brush that draws by setting a shader on the paint. The shader from createShader is cached and
 * rebuilt only when the draw size changes or no shader exists yet.
 */
package app.core

import android.graphics.Shader

abstract class ShaderBrush2 : ShapeDrawer() {
    var shader : Shader? = null
    var shaderSize = Size2.Unspecified

    abstract fun createShader(size: Long): Shader
    final override fun draw(size: Long, paint: DrawStyle, alpha: Float) {
        var internalShader = shader
        if (internalShader == null || !Size2.isSameValue(shaderSize, size)) {
            internalShader = createShader(size)
            shader = internalShader
            shaderSize = size
        }
        // Color, shader and alpha are each set only when the paint's current value differs from
        // the wanted one.
        if (!Color2.isSameValue(paint.getColor(), Color2.Black)) {
            paint.setColor(Color2.Black)
        }
        if (paint.getShader() != internalShader) {
            paint.setShader(internalShader)
        }

        if (paint.getAlphaValue() != alpha) {
            paint.setAlpha(alpha)
        }
    }
}
