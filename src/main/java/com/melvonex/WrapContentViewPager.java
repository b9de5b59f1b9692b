/*
 * A ViewPager that sets its height to that of its tallest page, unless the extend flag is set, in
 * which case it measures as a plain ViewPager.
 */
package com.melvonex;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentViewPager extends ViewPager {
	
	
	public WrapContentViewPager(Context context) {
		super(context);
	}
	
	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private boolean extendFlag;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (extendFlag) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		
		int childCount = this.getChildCount();
		if (childCount == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int maxHeight = 0;
			for (int i = 0; i < childCount; i++) {
				View child = this.getChildAt(i);
				// Each page is measured with unbounded height to get its natural size; with pages
				// 120 and 200 pixels tall, the pager is forced to exactly 200.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int height = child.getMeasuredHeight();
				if (height > maxHeight) {
					maxHeight = height;
				}
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * The flag is read on each measure pass.
	 */
	public void setExtendFlag(boolean flag) {
		extendFlag = flag;
	}
	
}
