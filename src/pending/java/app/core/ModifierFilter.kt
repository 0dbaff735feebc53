package app.core

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

public class ModifierFilter(public val focusableModifiers: CallbackList<LayoutModifierNode>?): Lambda<Boolean>(2),
    (Modifier.Element, Boolean) -> Boolean {
    /**
     * Returns true if [wasFocusEventModifierNodePassed] is set; otherwise true only for an
     * [UpdateListener] that no entry of [focusableModifiers] holds.
     *
     * @param mod the current modifier that is being traversed.
     */
    override operator fun invoke(mod: Modifier.Element,
        wasFocusEventModifierNodePassed: Boolean
      ) = if (wasFocusEventModifierNodePassed) true else {
        // A null list counts as no match, so any UpdateListener passes. Every other element gives
        // false.
        mod is UpdateListener && focusableModifiers?.any { it.modifier == mod }
          ?.not() ?: true
      }
  }
