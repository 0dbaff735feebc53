/*
 * Calls the callback's shutdown when the view detaches from a window, unregistering itself first
 * so a later detach does not repeat it.
 */
package app.core

import android.view.View

class DetachListener(val view: View, val callback: ShutdownOwner) :
    View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        this.callback.shutdown()
    }
}
