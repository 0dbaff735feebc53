/*
 * Turns clicks into a menu selection; one SimpleMenuItem is built at construction and reused for
 * every click.
 */
package app.core;

import android.view.View;
import android.view.Window;

public class ToolbarHomeClickListener implements View.OnClickListener {
    public final androidx.appcompat.widget.d toolbar;
    public final SimpleMenuItem homeItem;


    public ToolbarHomeClickListener(androidx.appcompat.widget.d parameters) {
        toolbar = parameters;
        homeItem =
                new SimpleMenuItem(toolbar.a.getContext(), 0,
                        16908332, 0, toolbar.i);
    }

    @Override
    public void onClick(View v) {
        Window.Callback callbackMouseOnZoomableImageView =
                toolbar.l;
        // The item is sent as feature 0 only when field l holds a callback and flag m is true;
        // otherwise the click is ignored.
        if (callbackMouseOnZoomableImageView != null &&
                toolbar.m) {
            callbackMouseOnZoomableImageView.onMenuItemSelected(0, homeItem);
        }
    }
}
