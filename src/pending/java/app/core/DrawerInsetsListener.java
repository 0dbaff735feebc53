/*
 * Applies window insets to the DrawerLayout it is set on: it stores the insets, draws the
 * status-bar background only when the top inset is positive, skips drawing if there is also no
 * background, requests layout and consumes the system insets.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

    public DrawerInsetsListener(DrawerLayout drawer) {

    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        DrawerLayout drawerLayout = (DrawerLayout) v;
        boolean inset = insets.getSystemWindowInsetTop() > 0;

        drawerLayout.mLastInsets = insets;
        drawerLayout.mDrawStatusBarBackground = inset;
        drawerLayout.setWillNotDraw(!inset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
