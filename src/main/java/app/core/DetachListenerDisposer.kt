/*
 * Zero-argument callback that detaches one attach-state listener from a Compose view when it is
 * invoked, so it can be passed as a disposal action.
 */
package app.core

import android.view.View.OnAttachStateChangeListener as AttachStateListener
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.internal.Lambda

/**
 * Removes [listener] from [view].
 */
public class DetachListenerDisposer(private val view: AbstractComposeView,
  private val listener: AttachStateListener) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() = view.removeOnAttachStateChangeListener(listener)
}
