/*
 * Runnable that moves the action menu view sideways to the translation the bottom app bar computes
 * from the given offset and animate flag. As a Runnable, the call can be posted and run later
 * instead of immediately.
 */
package app.core;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class MenuViewTranslator
implements Runnable {
    public final BottomAppBar bottomBar;
    public final boolean animate;
    public final ActionMenuView menuView;
    public final int offset;

    public MenuViewTranslator(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int n, boolean bl) {
        this.bottomBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.offset = n;
        this.animate = bl;
    }

    @Override
    public void run() {
        ActionMenuView actionMenuView = this.menuView;
        actionMenuView.setTranslationX(this.bottomBar.getActionMenuViewTranslationX(actionMenuView, this.offset, this.animate));
    }
}
