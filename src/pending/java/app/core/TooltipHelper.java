/*
 * Sets or removes a view's tooltip, using the platform tooltip on API 26 and later and
 * TooltipController on older versions.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public class TooltipHelper {

    public static void setTooltip(View view, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(text);
        } else {
            TooltipController pending = TooltipController.pendingHandler;
            // A pending tooltip for this same view is cancelled first. Null or empty text also
            // hides this view's active tooltip and removes the long-click and hover hooks.
            if (pending != null && pending.anchorView == view) {
                TooltipController.setPendingHandler(null);
            }

            if (TextUtils.isEmpty(text)) {
                TooltipController active = TooltipController.activeHandler;
                if (active != null && active.anchorView == view) {
                    active.hide();
                }

                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                new TooltipController(view, text);
            }
        }

    }
}
