package app.core;

import android.view.View;

/**
 * The click listener a data binding sets on a view of its layout: passes the click on to the
 * binding with the number that tells which of its views was clicked.
 */
public final class BindingClickListener implements View.OnClickListener {

    public interface Listener {
        void onBindingClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onBindingClick(sourceId, view);
    }
}
