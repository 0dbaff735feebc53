/*
 * Feeds an ExpandableListView from an ordered list of group keys and a map from each key to its
 * document types. Every group and child lookup goes from a position through groupKeys into the
 * map, so each key must have a list in groups, and the key order sets the group order. Group rows
 * show the key through NameOverrides.shortName, child rows a type's name().
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import de.valvidex.ai.websocket.DocumentType;

import java.util.List;
import java.util.Map;

/** The document type list of the ID selection: group titles (message keys) over their types. */
public class DocumentTypeAdapter extends BaseExpandableListAdapter {

    public final LayoutInflater inflater;
    public final List<String> groupKeys;
    public final Map<String, List<DocumentType>> groups;

    public DocumentTypeAdapter(Context context, List<String> groupKeys, Map<String, List<DocumentType>> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groupKeys = groupKeys;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: groupKeys [a, b] with groups {a: [X, Y], b: [Z]} gives two groups, and group 0
        // has two children.
        return groups.get(groupKeys.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupKeys.get(groupPosition);
    }

    @Override
    public DocumentType getChild(int groupPosition, int childPosition) {
        return groups.get(groupKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds answers false: they shift whenever
        // the lists change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; otherwise the platform's one-line layout is inflated,
        // whose root is the TextView the cast needs.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        view.setText(NameOverrides.shortName(getGroup(groupPosition)));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getChild(groupPosition, childPosition).name());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every type row accepts clicks, so the list's child click listener receives them.
        return true;
    }
}
