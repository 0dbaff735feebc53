/*
 * Compose brush that wraps one prebuilt Android Shader and hands it out for every size.
 */
package app.core

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

internal class StaticShaderBrush(
    private val shader2: Shader
) : ShaderBrush() {
    /**
     * The size is ignored, so the shader is not fitted to the drawn area.
     */
    override fun createShader(size: Size): Shader = shader2
}
