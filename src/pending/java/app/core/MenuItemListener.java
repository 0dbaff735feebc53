/*
 * Callbacks that pass a menu and the menu item that was selected or reselected in it.
 */
package app.core;

import android.view.MenuItem;

public interface MenuItemListener {
   void onItemReselected(androidx.appcompat.view.menu.e menu, MenuItem item);

   void onItemSelected(androidx.appcompat.view.menu.e menu, MenuItem item);
}
