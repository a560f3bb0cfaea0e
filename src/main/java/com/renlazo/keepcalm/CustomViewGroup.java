/*
 * Stacks its first two children vertically: the second is pinned to the bottom at its own measured
 * height, and the first fills the space left above it. Any further children are neither measured
 * nor placed.
 */
package com.renlazo.keepcalm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomViewGroup extends ViewGroup{

	public CustomViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewGroup(Context context) {
		super(context);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (getChildCount() >= 2) {
			View secondChild = getChildAt(1);
			View firstChild = getChildAt(0);

			// The second child is measured first because the first child's height spec is the
			// parent height minus it. For example, 1000 minus 150 gives 850, so the first spans
			// 0–850 and the second 850–1000.
			measureChild(secondChild, widthMeasureSpec, heightMeasureSpec);
			measureChild(firstChild, widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - secondChild.getMeasuredHeight(), MeasureSpec.getMode(heightMeasureSpec)));
			
		}
		 setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() >= 2) {
			View secondChild = getChildAt(1);
			secondChild.layout(0, getMeasuredHeight()- secondChild.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight() );

			View firstChild = getChildAt(0);
			firstChild.layout(0,0,getMeasuredWidth(), getMeasuredHeight()-secondChild.getMeasuredHeight());
			
		}
	}
}
