/*
 * Removes any render effect from a view by setting it to null.
 */
package app.core

import android.view.View

object RenderEffectClearer {
    fun clearRenderEffect(view: View, effect: RenderEffectSpec?) {
        view.setRenderEffect(null);
    }
}
