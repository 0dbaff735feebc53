package app.core;

import android.view.ViewTreeObserver;

import de.valvidex.core.ui.main.w0;

public class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final w0 owner;

    public ScrollLayoutListener(w0 context) {
        owner = context;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first, so this check runs only once.
        owner.b_3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A positive direction checks downward scrolling. If the view cannot scroll further down,
        // true is passed, otherwise false.
        if (!owner.b_3.canScrollVertically(130)) {
            w0 context = owner;
            context.getActivity().runOnUiThread(new EnabledUpdater(context,true,2));
        } else {
            w0 context = owner;
            context.getActivity().runOnUiThread(new EnabledUpdater(context,false,2));
        }
    }
}
