/*
 * Base adapter that animates expanding and collapsing groups. While a group animates, its child
 * rows are replaced by one ChildContainerView that paints the children itself and whose height is
 * tweened. Each group has a GroupState, created on demand in a sparse array.
 * AnimatedExpandableListView marks a group through markGroupExpanding or markGroupCollapsing,
 * getChildView then starts a GroupHeightAnimation, and the expand and collapse listeners clear the
 * animating flag when it ends. Subclasses supply the children through getChildCountForGroup and
 * getChildViewForGroup. setListView, which the list's setAdapter calls, must run before any
 * animated getChildView, because the duration is read from the list.
 */
package com.welrino.welrino.views;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

	private AnimatedExpandableListView listView;
	/**
	 * Keyed by group position; entries are added and reset but never removed.
	 */
	private SparseArray<GroupState> groupStates = new SparseArray<>();

	void setListView(AnimatedExpandableListView listView) {
		this.listView = listView;
	}

	public int getChildItemType(int groupPosition, int childPosition) {
		return 0;
	}

	public int getChildLayoutTypeCount() {
		return 1;
	}

	private GroupState getGroupState(int groupPosition) {
		GroupState state = groupStates.get(groupPosition);

		if (state == null) {
			state = new GroupState();
			groupStates.put(groupPosition, state);
		}

		return state;
	}

	/**
	 * Setting -1 makes the next collapse measure the children again instead of reusing an old
	 * animated height.
	 */
	public void resetGroupHeight(int groupPosition) {
		getGroupState(groupPosition).animatedHeight = -1;
	}

	/**
	 * In both mark methods, animating means the group is drawn through the container. expanding
	 * picks the direction: true grows from 0, false shrinks.
	 */
	final void markGroupExpanding(int groupPosition, int firstVisibleChild) {
		GroupState state = getGroupState(groupPosition);
		state.animating = true;
		state.childStart = firstVisibleChild;
		state.expanding = true;
	}

	final void markGroupCollapsing(int groupPosition, int firstVisibleChild) {
		GroupState state = getGroupState(groupPosition);
		state.animating = true;
		state.childStart = firstVisibleChild;
		state.expanding = false;
	}

	final void clearGroupAnimating(int groupPosition) {
		getGroupState(groupPosition).animating = false;
	}

	@Override
	public final int getChildType(int groupPosition, int childPosition) {
		// Type 0 is reserved for the animation container, so a recycled container is never handed
		// to a subclass row; subclass types are shifted up by one, so a subclass type 2 becomes 3.
		return getGroupState(groupPosition).animating ? 0 : getChildItemType(groupPosition, childPosition) + 1;
	}

	@Override
	public final int getChildTypeCount() {
		// The extra type is the container, which is reserved as type 0.
		return getChildLayoutTypeCount() + 1;
	}

	protected ViewGroup.LayoutParams createGroupLayoutParams() {
		return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		GroupState state = getGroupState(groupPosition);

		if (!state.animating) {
			return getChildViewForGroup(groupPosition, childPosition, isLastChild, convertView, parent);
		}

		// A recycled view of another kind is replaced; the new container starts at height 0, so
		// nothing shows before the animation sets its height.
		if ((convertView instanceof ChildContainerView) == false) {
			convertView = new ChildContainerView(parent.getContext());
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		}

		// While animating, getChildrenCount reports childStart + 1 rows, so positions below
		// childStart are zero-height placeholders and only the row at childStart becomes the
		// container.
		if (childPosition < state.childStart) {
			convertView.getLayoutParams().height = 0;
			return convertView;
		}

		ExpandableListView listView = (ExpandableListView)parent;
		ChildContainerView container = (ChildContainerView)convertView;
		container.clearChildViews();
		container.setDivider(listView.getDivider(), parent.getMeasuredWidth(), listView.getDividerHeight());

		// Children are measured at the list's exact width, and with unbounded height unless they
		// declare a positive fixed height.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int totalChildHeight = 0;
		int parentHeight = parent.getHeight();

		int childCount = getChildCountForGroup(groupPosition);

		// Every child from childStart is built fresh, with convertView null, until the list height
		// is filled.
		for (int i = state.childStart; i < childCount; i++) {
			View childView = getChildViewForGroup(groupPosition, i, i == childCount - 1, null, parent);

			AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)childView.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = (AbsListView.LayoutParams)createGroupLayoutParams();
				childView.setLayoutParams(layoutParams);
			}

			int childHeight = layoutParams.height;
			int itemHeightSpec = (childHeight > 0 ? View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)
					: heightSpec);
			childView.measure(widthSpec, itemHeightSpec);

			totalChildHeight += childView.getMeasuredHeight();

			// Once the measured total reaches the list height, no more children are built.
			// Example: with parentHeight 500 and ten children of 120 px each, the loop stops at i
			// = 4 with 600, and the estimate adds 600 / 5 * 5 = 600, for a total of 1200.
			if (totalChildHeight >= parentHeight) {
				container.addChildView(childView);
				// estimate the remaining children's height from the average measured so far
				totalChildHeight += (totalChildHeight / (i + 1)) * (childCount - i - 1);
				break;
			} else {
				container.addChildView(childView);
			}
		}

		// tag: 0 = idle, 1 = expanding, 2 = collapsing
		Object tag = container.getTag();
		// getChildView runs on every layout pass, and the tag keeps it from restarting an
		// animation that is already running on this container.
		int lastState = tag == null ? 0 : (Integer)tag;
		if (state.expanding && lastState != 1) {
			GroupHeightAnimation anim = new GroupHeightAnimation(container, 0, totalChildHeight, state);
			anim.setDuration(this.listView.getAnimationDuration());
			anim.setAnimationListener(new ExpandAnimationListener(this, groupPosition, container));
			container.startAnimation(anim);
			container.setTag(1);
		} else if (!state.expanding && lastState != 2) {
			// A collapse that interrupts an expand keeps the partly grown height, so the shrink
			// starts where the expand stopped; only an unset height (-1) falls back to the
			// measured total.
			if (state.animatedHeight == -1) {
				state.animatedHeight = totalChildHeight;
			}

			GroupHeightAnimation anim = new GroupHeightAnimation(container, state.animatedHeight, 0, state);
			anim.setDuration(this.listView.getAnimationDuration());
			anim.setAnimationListener(new CollapseAnimationListener(this, groupPosition, listView, state, container));
			container.startAnimation(anim);
			container.setTag(2);
		}

		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		GroupState state = getGroupState(groupPosition);
		// While animating, only the placeholders plus the one container are reported.
		return state.animating ? state.childStart + 1 : getChildCountForGroup(groupPosition);
	}

	public abstract int getChildCountForGroup(int groupPosition);
	public abstract View getChildViewForGroup(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent);
}
