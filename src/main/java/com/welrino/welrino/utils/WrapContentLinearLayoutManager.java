/*
 * LinearLayoutManager that sizes the RecyclerView to its content rather than to the space offered.
 * onMeasure measures every adapter item through measureChild, sums sizes along the orientation and
 * takes the cross-axis size from the first item. An EXACTLY spec then overrides either dimension.
 * The shared measuredSizes array carries each child's size, margins included, back from
 * measureChild.
 */
package com.welrino.welrino.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
   /**
    * Index 0 holds the width and index 1 the height; every measureChild call overwrites both.
    */
   private int[] measuredSizes = new int[2];

   public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
   }

   // Measures the child at the given position, storing its width and height including margins.
   private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
      View view = recycler.getViewForPosition(position);
      // Binding before measuring lets the child's size reflect its real content for that position.
      recycler.bindViewToPosition(view, position);
      if(view != null) {
         RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
         int horizontalPadding = getPaddingLeft() + getPaddingRight();
         // Parent padding is subtracted, and the child's layout width or height decides between
         // matching, wrapping or a fixed size.
         int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, horizontalPadding, layoutParams.width);
         int verticalPadding = getPaddingTop() + getPaddingBottom();
         int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, verticalPadding, layoutParams.height);
         view.measure(childWidthSpec, childHeightSpec);
         measuredDimension[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
         measuredDimension[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
         // Recycling returns the view to the pool so later layout can reuse it.
         recycler.recycleView(view);
      }

   }

   @Override
   public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
      int widthMode = View.MeasureSpec.getMode(widthSpec);
      int heightMode = View.MeasureSpec.getMode(heightSpec);
      int widthSize = View.MeasureSpec.getSize(widthSpec);
      int heightSize = View.MeasureSpec.getSize(heightSpec);
      int height = 0;
      int width = 0;

      // Every item is measured on each pass, so the cost grows with the adapter's item count.
      for(int position = 0; position < this.getItemCount(); ++position) {
         if(this.getOrientation() == HORIZONTAL) {
            // The scroll axis is measured UNSPECIFIED so each item takes its natural length, while
            // the cross axis uses the parent's spec.
            this.measureChild(recycler, position, View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED), heightSpec, this.measuredSizes);
            width += this.measuredSizes[0];
            if(position == 0) {
               // The cross-axis size comes only from item 0. Example, vertical: items 40, 60 and
               // 50 px tall, with item 0 200 px wide, give height 150 and width 200.
               height = this.measuredSizes[1];
            }
         } else {
            this.measureChild(recycler, position, widthSpec, View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED), this.measuredSizes);
            height += this.measuredSizes[1];
            if(position == 0) {
               width = this.measuredSizes[0];
            }
         }
      }

      switch(widthMode) {
      case View.MeasureSpec.EXACTLY:
         // An EXACTLY spec overrides the summed size; AT_MOST and UNSPECIFIED keep the content
         // size without clamping it to widthSize.
         width = widthSize;
         break;
      default:
         break;
      }

      switch(heightMode) {
      case View.MeasureSpec.EXACTLY:
         height = heightSize;
         break;
      default:
         break;
      }

      // With no items, both dimensions are 0 unless a spec is EXACTLY.
      this.setMeasuredDimension(width, height);
   }
}
