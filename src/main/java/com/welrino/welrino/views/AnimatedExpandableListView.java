/*
 * ExpandableListView that requires an AnimatedExpandableListAdapter and offers animated expand and
 * collapse. setAdapter links the adapter back to the list so it can read the 300 ms duration.
 * expandGroupAnimated marks the group as expanding and then expands it, leaving the height
 * animation to the adapter's getChildView. collapseGroupAnimated only marks the group and
 * refreshes the adapter; the real collapseGroup happens in CollapseAnimationListener when the
 * animation ends. A group whose header sits at or below the list's bottom skips the animation.
 */
package com.welrino.welrino.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {

	private static final String TAG = AnimatedExpandableListAdapter.class.getSimpleName();
	private AnimatedExpandableListAdapter adapter;

	public AnimatedExpandableListView(Context context) {
		super(context);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);

		if ((adapter instanceof AnimatedExpandableListAdapter) == false) {
			throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
		}

		this.adapter = (AnimatedExpandableListAdapter) adapter;
		// Gives the adapter the list reference that it uses for getAnimationDuration.
		this.adapter.setListView(this);
	}

	@SuppressLint("NewApi")
	public boolean expandGroupAnimated(int groupPosition) {
		boolean expanded = false;

		boolean lastGroup = groupPosition == adapter.getGroupCount() - 1;
		// On API 14 and above, the last group uses the platform overload expandGroup(int, boolean)
		// instead of the container animation.
		if (lastGroup && Build.VERSION.SDK_INT >= 14) {
			expanded = expandGroup(groupPosition, true);
		} else {
			long packedGroup = getPackedPositionForGroup(groupPosition);
			int flatGroupPosition = getFlatListPosition(packedGroup);
			if (flatGroupPosition != -1) {
				// Turns the flat position into an index among the child views currently attached
				// to the list.
				int firstVisibleItem = flatGroupPosition - getFirstVisiblePosition();
				if (firstVisibleItem >= 0 && firstVisibleItem < getChildCount()) {
					View firstVisibleChild = getChildAt(firstVisibleItem);
					// A header whose bottom reaches the list's bottom leaves no room to show
					// children, so the group expands without animation after its stored height is
					// reset.
					if (firstVisibleChild.getBottom() >= getBottom()) {
						adapter.resetGroupHeight(groupPosition);
						return expandGroup(groupPosition);
					}
				}
			}

			// Also reached when the header is off screen or has no flat position; an expand always
			// starts from child 0.
			adapter.markGroupExpanding(groupPosition, 0);
			expanded = expandGroup(groupPosition);
		}

		return expanded;
	}

	public boolean collapseGroupAnimated(int groupPosition) {
		long packedGroup = getPackedPositionForGroup(groupPosition);
		int flatGroupPosition = getFlatListPosition(packedGroup);
		if (flatGroupPosition != -1) {
			int firstVisibleItem = flatGroupPosition - getFirstVisiblePosition();
			// A header that is off screen collapses at once, without animation.
			if (firstVisibleItem < 0 || firstVisibleItem >= getChildCount()) {
				return collapseGroup(groupPosition);
			}

			View firstVisibleChild = getChildAt(firstVisibleItem);
			if (firstVisibleChild.getBottom() >= getBottom()) {
				return collapseGroup(groupPosition);
			}
		}

		// If the list is scrolled into this group's children, the collapse starts at the first
		// visible child, so the rows above it become zero-height placeholders; otherwise it starts
		// at child 0.
		long packedFirstVisibleItem = getExpandableListPosition(getFirstVisiblePosition());
		int firstVisibleGroup = getPackedPositionGroup(packedFirstVisibleItem);

		int firstVisibleChild = getPackedPositionChild(packedFirstVisibleItem);
		if (firstVisibleChild == -1 || firstVisibleGroup != groupPosition) {
			firstVisibleChild = 0;
		}

		adapter.markGroupCollapsing(groupPosition, firstVisibleChild);
		adapter.notifyDataSetChanged();
		// The real collapseGroup runs in CollapseAnimationListener, so this normally still reports
		// the group as expanded.
		return isGroupExpanded(groupPosition);
	}

	/**
	 * The same fixed 300 ms is used for both expand and collapse.
	 */
	final int getAnimationDuration() {
		return 300;		//	milliseconds
	}
}
