/*
 * Modifier that runs block on the draw scope and then calls scope.r0(). Equality and hash use only
 * block, so two instances with the same block match whatever their inspector info.
 */
package app.core

import app.core.qn1
import app.core.r43
import app.core.ry0
import app.core.s43
import app.core.tn1

class DrawWithContentModifier(
  private val block: tn1.() -> Unit,
  inspectorInfo: (r43.() -> Unit)
) : s43(inspectorInfo), qn1 {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DrawWithContentModifier) return false
    if (block != other.block) return false
    return true
  }

  override fun hashCode(): Int = block.hashCode()
  override fun l0(scope: ry0) {
    block(scope)
    scope.r0()
  }
}
