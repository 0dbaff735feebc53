/*
 * Drag handle for a floating window that reads and writes the window's horizontal x offset,
 * pushing each change to the WindowManager.
 */
package app.core;

import android.view.View;
import android.view.WindowManager;

public class FloatingWindowMover extends DragHandleBase {
    public final WindowManager.LayoutParams layoutParams;
    public final WindowManager windowManager;
    public final ViewSource viewSource;

    public FloatingWindowMover(FloatingWindow window, View view, Object extra, DragHandleBase.Listener listener, WindowManager.LayoutParams layoutParams, WindowManager windowManager, ViewSource viewSource) {
        super(view, null, listener);
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.viewSource = viewSource;
    }

    @Override
    public float getPosition() {
        return this.layoutParams.x;
    }

    @Override
    public void setPosition(float position) {
        // The int cast truncates toward zero, e.g. 12.7 becomes 12 and -3.9 becomes -3, before the
        // layout is reapplied to the view.
        this.layoutParams.x = (int) position;
        this.windowManager.updateViewLayout(this.viewSource.getView(), this.layoutParams);
    }
}
