package app.core;

import android.view.View;

/** RoutedClickListener's default route: the click runs the target. */
public final class ClickDispatcher {
    private ClickDispatcher() {
    }

    public static void runOnClick(Runnable target, View v) {
        target.run();
    }
}
