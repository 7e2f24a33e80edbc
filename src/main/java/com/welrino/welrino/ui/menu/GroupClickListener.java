/*
 * Lets one FAQ answer be open at a time through taps. Tapping an open group collapses it; tapping
 * a closed one opens it and collapses the group opened before, with the arrows updated through the
 * fragment's static bridge.
 */
package com.welrino.welrino.ui.menu;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final FAQFragment fragment;

    GroupClickListener(FAQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        if (fragment.listView.isGroupExpanded(groupPosition)) {
            FAQFragment.setIndicator(fragment, v, false);
            fragment.listView.collapseGroupAnimated(groupPosition);
            fragment.selectedGroup = -1;
        } else {

            FAQFragment.setIndicator(fragment, v, true);
            // The previous header's arrow is reset before the new group expands, and its group
            // collapses afterwards, using the state stored on the fragment.
            if (fragment.selectedGroup != -1) {
                FAQFragment.setIndicator(fragment, fragment.selectedView, false);
            }

            fragment.listView.expandGroupAnimated(groupPosition);

            if (fragment.selectedGroup != -1) {
                fragment.listView.collapseGroupAnimated(fragment.selectedGroup);
            }

            // Remembers this group and its header row so that a later tap on another group can
            // close it.
            fragment.selectedGroup = groupPosition;
            fragment.selectedView = v;
        }
        // Returning true marks the click as handled, so the list's default expand and collapse do
        // not also run.
        return true;
    }
}
