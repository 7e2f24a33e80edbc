/*
 * Ends an animated collapse when the height animation finishes. It clears the adapter's animating
 * flag, then performs the real collapseGroup on the list and refreshes the adapter. It resets the
 * stored height to -1 so the next collapse measures again. Finally it sets the container tag back
 * to idle (0) so a later animation can start on it.
 */
package com.welrino.welrino.views;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements Animation.AnimationListener {
	final AnimatedExpandableListAdapter adapter;
	final int groupPosition;
	final ExpandableListView listView;
	final GroupState state;
	final ChildContainerView container;

	CollapseAnimationListener(AnimatedExpandableListAdapter adapter, int groupPosition, ExpandableListView listView,
			GroupState state, ChildContainerView container) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.listView = listView;
		this.state = state;
		this.container = container;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		adapter.clearGroupAnimating(groupPosition);
		listView.collapseGroup(groupPosition);
		adapter.notifyDataSetChanged();
		state.animatedHeight = -1;
		container.setTag(0);
	}
}
