package app.core;

import android.widget.ExpandableListView;

/** A document group of the document type list opened: the list shows its types itself. */
public class DocumentGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
