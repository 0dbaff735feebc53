/*
 * Base data binding for a layout with one TextView, plus a MessageHolder view model field that
 * subclasses set through setViewModel.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final TextView textView;
    public MessageHolder viewModel;

    public abstract void setViewModel(MessageHolder text);

    public ContentBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.textView = textView;
    }

}
