/*
 * Plain View that stands in for a group's children during animation. It holds child views that are
 * already measured, without adding them to the view hierarchy, and paints them itself, stacked
 * vertically with an optional divider. Its own height is tweened by GroupHeightAnimation.
 */
package com.welrino.welrino.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ChildContainerView extends View {
	private List<View> children = new ArrayList<View>();
	private Drawable divider;
	private int dividerWidth;
	private int dividerHeight;

	public ChildContainerView(Context context) {
		super(context);
	}

	public void setDivider(Drawable divider, int w, int h) {
		// A null divider leaves any divider set earlier in place.
		if (divider != null) {
			this.divider = divider;
			this.dividerWidth = w;
			this.dividerHeight = h;

			this.divider.setBounds(0, 0, w, h);
		}
	}

	public void addChildView(View childView) {
		// Lays the child out at the container's current width and at its measured height;
		// dispatchDraw relies on these bounds.
		childView.layout(0, 0, getWidth(), childView.getMeasuredHeight());
		children.add(childView);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int childCount = children.size();
		for (int i = 0; i < childCount; i++) {
			View childView = children.get(i);
			childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());
		}
	}

	public void clearChildViews() {
		children.clear();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		canvas.save();

		if (divider != null) {
			divider.setBounds(0, 0, dividerWidth, dividerHeight);
		}

		int childCount = children.size();
		for (int i = 0; i < childCount; i++) {
			View childView = children.get(i);

			canvas.save();
			// Clips to the child's measured height so tall content does not spill onto the next
			// row.
			canvas.clipRect(0, 0, getWidth(), childView.getMeasuredHeight());
			childView.draw(canvas);
			canvas.restore();

			// Each child moves the canvas down by its measured height, plus the divider height
			// when a divider is set.
			if (divider != null) {
				divider.draw(canvas);
				canvas.translate(0, dividerHeight);
			}

			canvas.translate(0, childView.getMeasuredHeight());
		}

		canvas.restore();
	}
}
