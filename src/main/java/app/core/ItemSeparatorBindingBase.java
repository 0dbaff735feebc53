package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Base binding of help_item: the item's title, the separator line below it and the item. */
public abstract class ItemSeparatorBindingBase extends ViewDataBinding {
    public final TextView itemTitle;
    public final View itemSeparator;
    protected JourneyRecordStore mItem;

    protected ItemSeparatorBindingBase(Object bindingComponent, View root, int localFieldCount, TextView itemTitle, View itemSeparator) {
        super(bindingComponent, root, localFieldCount);
        this.itemTitle = itemTitle;
        this.itemSeparator = itemSeparator;
    }
}
