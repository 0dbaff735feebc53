/*
 * Binds a fixed position to a shared click callback, so each click reports that position together
 * with the view that was clicked.
 */
package app.core;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public ItemClickListener(ItemClickCallback itemClickCallback, int i) {
        this.callback = itemClickCallback;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}
