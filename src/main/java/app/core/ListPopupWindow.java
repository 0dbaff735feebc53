/*
 * Popup contract: show, dismiss, visibility check and access to its ListView.
 */
package app.core;

import android.widget.ListView;

public interface ListPopupWindow {
    void dismiss();

    void show();

    boolean isShowing();

    ListView getListView();
}
