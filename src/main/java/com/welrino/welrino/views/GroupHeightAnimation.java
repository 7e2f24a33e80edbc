/*
 * Animation that tweens a view's layout height from a start value to an end value. Each step is
 * copied into GroupState.animatedHeight, so an interrupted animation can resume from the current
 * height.
 */
package com.welrino.welrino.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class GroupHeightAnimation extends Animation {
	private int heightDelta;
	private int startHeight;
	private View target;
	private GroupState state;

	GroupHeightAnimation(View target, int startHeight, int endHeight, GroupState state) {
		this.startHeight = startHeight;
		this.heightDelta = endHeight - startHeight;

		this.target = target;
		this.state = state;

		ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
		// The start height is applied at once, so the first frame does not show the old height.
		layoutParams.height = startHeight;
		target.requestLayout();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// Example: start 0 and end 600 give 300 at interpolatedTime 0.5; the final frame uses the
		// exact end height rather than a truncated product.
		if (interpolatedTime < 1) {
			int newHeight = startHeight + (int)(heightDelta * interpolatedTime);
			target.getLayoutParams().height = newHeight;
			state.animatedHeight = newHeight;
			target.requestLayout();
		} else {
			int newHeight = startHeight + heightDelta;
			target.getLayoutParams().height = newHeight;
			state.animatedHeight = newHeight;
			target.requestLayout();
		}
	}
}
