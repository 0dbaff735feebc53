/*
 * A text paint that receives Compose color, shadow and decoration values and copies them onto the
 * Android paint settings; the last applied shadow and decoration are kept so that repeated calls
 * with the same value skip the paint updates.
 */
package app.core

import android.text.TextPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

class StyledTextPaint(flags: Int, density: Float) : TextPaint(flags) {
  var textDecoration: TextDecoration = TextDecoration.None
    private set

  var shadow: Shadow = Shadow.None
    private set

  init {
    this.density = density
  }

  fun applyColor(color2: Color){
    // Transparent counts as no color and leaves the current paint color unchanged.
    if (color2 != Color.Transparent) {
      val targetColor = color2.toArgb()
      if (color != targetColor) color = targetColor
    }
  }

  fun applyShadow(value: Shadow?) {
    val shadow = value ?: Shadow.None
    if (this.shadow != shadow) {
      this.shadow = shadow
      if (shadow == Shadow.None) {
        clearShadowLayer()
      } else {
        setShadowLayer(
          shadow.blurRadius,
          shadow.offset.x,
          shadow.offset.y,
          shadow.color.toArgb()
        )
      }
    }
  }

  fun applyTextDecoration(value: TextDecoration?) {
    val textDecoration = value ?: TextDecoration.None
    if (this.textDecoration != textDecoration) {
      this.textDecoration = textDecoration
      // Underline and strike-through are derived separately, so a combined decoration turns both
      // on.
      this.isUnderlineText = textDecoration.contains(TextDecoration.Underline)
      this.isStrikeThruText = this.textDecoration.contains(TextDecoration.LineThrough)
    }
  }
}
