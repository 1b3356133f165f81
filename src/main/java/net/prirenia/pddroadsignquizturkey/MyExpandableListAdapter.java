/*
 * Feeds an ExpandableListView from the list of Group objects it is given, holding that list itself
 * rather than a copy. Each group gives a header row with its name. Each Sign in the group's
 * children gives a child row, built by CustomAdapterForSignsListView.signRow.
 */
package net.prirenia.pddroadsignquizturkey;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Groups of signs: a row with the group's name, then a sign row for each of its signs.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    private final ArrayList<Group> groups;

    public MyExpandableListAdapter(Activity activity, ArrayList<Group> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Group getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Sign getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).getGroupID();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        // With stable ids, the list view may match rows across refreshes by these ids. So group
        // ids must be unique among groups, and sign ids among signs.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) convertView).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The picture comes from the group's childrenDrawable at the same position, not from the
        // Sign. That list must therefore be as long as children and in the same order, or get
        // throws IndexOutOfBoundsException.
        return CustomAdapterForSignsListView.signRow(convertView, parent, getChild(groupPosition, childPosition),
                getGroup(groupPosition).childrenDrawable.get(childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
