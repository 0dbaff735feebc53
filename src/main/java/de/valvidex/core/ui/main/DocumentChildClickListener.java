/*
 * Forwards a tapped child row of the document-type list to the fragment's listener. It passes the
 * group index and the document type at that child position in that group.
 */
package de.valvidex.core.ui.main;

import android.view.View;
import android.widget.ExpandableListView;

public class DocumentChildClickListener implements ExpandableListView.OnChildClickListener {

    public final DocumentTypeFragment fragment;

    public DocumentChildClickListener(DocumentTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true while the fragment is not ready consumes the click without selecting
        // anything.
        if (!fragment.ready) return true;
        fragment.listener.selectDocumentType(groupPosition, fragment.documentTypesByGroup.get(fragment.groupTitles.get(groupPosition)).get(childPosition));
        return false;
    }
}
