/*
 * Holds a semantics node together with its on-screen Rect bounds.
 */
package app.core

import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsNode

internal class TouchTarget2(val target: SemanticsNode, val bounds: Rect)
