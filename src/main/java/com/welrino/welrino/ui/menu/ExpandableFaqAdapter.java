/*
 * Adapts two parallel string arrays to the animated expandable FAQ list. Each question in
 * groupTitles is a group with exactly one child, the answer at the same index in childTexts. Group
 * and child ids are both the group position, and row views are reused through convertView when the
 * list hands one back. Children report themselves as unselectable.
 */
package com.welrino.welrino.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrino.welrino.R;
import com.welrino.welrino.views.AnimatedExpandableListAdapter;

public class ExpandableFaqAdapter extends AnimatedExpandableListAdapter {
    private Context context;
    private String[] groupTitles;
    private String[] childTexts;

    /**
     * The arrays are kept as given. childTexts must be at least as long as groupTitles, because
     * each group's answer is read by its group index.
     */
    public ExpandableFaqAdapter(Context context, String[] groupTitles, String[] childTexts) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childTexts = childTexts;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because every group has its single child at index 0.
        return childTexts[groupPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id equals the group id, which stays unique only because each group has one
        // child.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String text = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params declared on the row's root element are
            // not applied.
            convertView = inf.inflate(R.layout.item_list_group, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.group_title);
        tv.setText(text);
        return convertView;
    }

    @Override
    public View getChildViewForGroup(int groupPosition, int childPosition,
                                     boolean isLastChild, View convertView, ViewGroup parent) {
        String text = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.item_list, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_text);
        tv.setText(text);
        return convertView;
    }

    @Override
    public int getChildCountForGroup(int groupPosition) {
        // Fixed at one child per group, which matches how getChild indexes by group alone.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
