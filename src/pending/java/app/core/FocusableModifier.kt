/*
 * Composable modifier function that appends a remembered FocusTargetModifier and FocusLocals'
 * focused-child modifier to the given modifier. The two nested replaceable groups must close in
 * reverse order before it returns.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object FocusableModifier : (Modifier, Composer, Int) -> Modifier {
  override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
    composer.startReplaceableGroup(1906540397)
    // Remembered focus target, created once per composition
    composer.startReplaceableGroup(-3687241)
    var remembered = composer.rememberedValue()
    // Composer.Empty means nothing is stored yet, so the target is built on first composition and
    // reused on recomposition.
    if (remembered === Composer.Empty) {
      remembered = FocusTargetModifier(SubscriptionState.Inactive)
      composer.updateRememberedValue(remembered)
    }
    composer.endReplaceableGroup()
    val focusModifier = remembered as FocusTargetModifier
    val focusFlow = FocusLocals.focusFlow
    val result = modifier.then(focusModifier).then(FocusLocals.focusedChild)
    composer.endReplaceableGroup()
    return result
  }
}
