/*
 * Bundles an enabled flag, a LayerAlpha state, an Animatable starting at 0f, and pending and
 * current ConfigProviders.
 */
package app.core

import androidx.compose.animation.core.Animatable

class AnimationState2(
  val enabled: Boolean,
  val value: ObservableState<LayerAlpha>
) {

  val animatable = Animatable(0f)
  val pending = mutableListOf<ConfigProvider>()
  var current: ConfigProvider? = null
}
