/*
 * Relays each data-set change to the wrapped chooser view by calling notifyDataSetChanged on its
 * field a after the base handling.
 */
package app.core;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ActivityChooserView;

public class ActivityChooserObserver extends DataSetObserver {
    public final ActivityChooserView chooserView;

    public ActivityChooserObserver(final ActivityChooserView this$0) {
        this.chooserView = this$0;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        chooserView.a.notifyDataSetChanged();
    }
}
