/*
 * Ends an animated expand. It clears the group's animating flag so the adapter goes back to real
 * child rows, refreshes the adapter to rebuild them, and marks the container idle (tag 0) so it
 * can animate again.
 */
package com.welrino.welrino.views;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
	final AnimatedExpandableListAdapter adapter;
	final int groupPosition;
	final ChildContainerView container;

	ExpandAnimationListener(AnimatedExpandableListAdapter adapter, int groupPosition, ChildContainerView container) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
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
		adapter.notifyDataSetChanged();
		container.setTag(0);
	}
}
