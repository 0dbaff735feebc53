/*
 * Handles taps on a document-type group: a group with exactly one document type selects that type
 * directly instead of expanding.
 */
package de.valvidex.core.ui.main;

import android.view.View;
import android.widget.ExpandableListView;

import app.core.FragmentNavigator;

public class DocumentGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final DocumentTypeFragment fragment;

    public DocumentGroupClickListener(DocumentTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (!fragment.ready)
            return true;
        // Returning false lets the list expand or collapse the group normally; this covers missing
        // or empty data and groups with zero or several types.
        if (FragmentNavigator.isNull(fragment.documentTypesByGroup) || fragment.documentTypesByGroup.isEmpty() || FragmentNavigator.isEmpty(fragment.groupTitles) || fragment.documentTypesByGroup.get(fragment.groupTitles.get(groupPosition)).size() != 1) {
            return false;
        }
        fragment.listener.selectDocumentType(groupPosition, fragment.documentTypesByGroup.get(fragment.groupTitles.get(groupPosition)).get(0));
        // True marks the click as handled, so the group does not expand.
        return true;
    }
}
