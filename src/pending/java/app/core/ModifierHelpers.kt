/*
 * Modifier extensions that append drawing modifiers. withOnPlace and withOnSize wrap a draw
 * lambda. composedWithState pairs a remembered LayoutDensityDelegate with a factory in a
 * DrawCacheModifier.
 */
package app.core

import androidx.compose.runtime.Composer

fun Modifier.withOnPlace(onDrawContent: CanvasDrawScope.() -> Unit): Modifier =
  this.then(DrawWithContentModifier(onDrawContent, ComposeDefaults.DEFAULT))

fun Modifier.composedWithState(
  factory: LayoutDensityDelegate.() -> ClickListenerHolder
): Modifier = this.composed(ComposeDefaults.DEFAULT) { base: Modifier, composer: Composer, _: Int ->
  composer.startReplaceableGroup(514408810)
  // The inner group wraps only the remembered slot and closes before the outer group, so the start
  // and end calls stay nested.
  composer.startReplaceableGroup(-3687241)
  // The delegate is created once and reused from the remembered slot afterwards.
  val state = composer.rememberedValue().let {
    // The cast throws if the slot already holds a value of another type.
    if (it == Composer.Companion.Empty) LayoutDensityDelegate().also { created -> composer.updateRememberedValue(created) }
    else it
  } as LayoutDensityDelegate
  composer.endReplaceableGroup()
  // A new DrawCacheModifier is built on every recomposition; only the delegate carries over.
  val modifier = base.then(DrawCacheModifier(state, factory))

  composer.endReplaceableGroup()

  modifier
}

fun Modifier.withOnSize(onSizeChanged: (ContentDrawScope) -> Unit) = this.then(
  DrawWithContentModifier2(
    onSizeChanged,
    ComposeDefaults.DEFAULT
  )
)
