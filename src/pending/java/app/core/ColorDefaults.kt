/*
 * Shared defaults: a padding of 16f, and a color copied from the current contentColor at alpha
 * 0.32.
 */
package app.core

import androidx.compose.runtime.Composable
import app.core.wo0

object ColorDefaults {
  val instance: ColorDefaults? = null
  val padding = 16f

  @Composable
  fun defaultColor(): Long = Color2.copy(
    wo0.a_4.current.contentColor,
    alpha = 0.32f
  )
}
