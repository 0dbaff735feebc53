package de.dallavex.auto.ui.drawer.adapters;

import de.dallavex.auto.ui.drawer.DrawerItem;

/**
 * One drawer menu entry: what it does and the text it shows.
 */
public class NavigationItem {
    private final DrawerItem id;
    private final int stringResId;

    public NavigationItem(DrawerItem id, int stringResId) {
        this.id = id;
        this.stringResId = stringResId;
    }

    public DrawerItem getId() {
        return id;
    }

    public int getStringResId() {
        return stringResId;
    }
}
