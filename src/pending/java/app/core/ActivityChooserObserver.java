package app.core;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ActivityChooserView;

import java.util.Objects;

public class ActivityChooserObserver extends DataSetObserver {
    public final ActivityChooserView chooserView;

    public ActivityChooserObserver(final ActivityChooserView this$0) {
        this.chooserView = this$0;
    }

    @Override
    public void onChanged() {
        // The base observers are notified before the exception is thrown.
        super.onChanged();
        Objects.requireNonNull(chooserView.a);
        // Always fails with a NullPointerException.
        throw null;
    }
}
