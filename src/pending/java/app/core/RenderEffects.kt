/*
 * Clears a RenderNode's render effect by setting it to null.
 */
package app.core

import android.graphics.RenderNode

object RenderEffects {

  fun clearRenderEffect(renderNode: RenderNode, renderEffect: RenderEffectSpec?) {
    renderNode.setRenderEffect(null)
  }
}
