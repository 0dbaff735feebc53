package app.core;

import android.widget.ExpandableListView;

/** A document group of the document type list closed: the list hides its types itself. */
public class DocumentGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
