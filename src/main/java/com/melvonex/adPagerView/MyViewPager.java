/*
 * A ViewPager that reports touch down, move and up events to an AdPagerListener before its normal
 * paging handling.
 */
package com.melvonex.adPagerView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>Description: Advertisement view pager.</p>
 */
public class MyViewPager extends ViewPager {

	/**
	 * Ad view pager listener
	 */
	private AdPagerListener adListener = null;
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Compares the raw action, so pointer events carrying index bits, and cancel events, reach
		// the default branch and are not reported.
		switch (ev.getAction()) {
		// Press
		case MotionEvent.ACTION_DOWN:
			if (adListener != null) {
				adListener.onAdTouchDown();
			}
			break;
		// Move
		case MotionEvent.ACTION_MOVE:
			if (adListener != null) {
				adListener.onAdTouchMove();
			}
			break;
		// Release
		case MotionEvent.ACTION_UP:
			if (adListener != null) {
				adListener.onAdTouchUp();
			}
			break;
		default:
			break;
		}

		// The pager's own result is returned, so reporting never changes how swipes are handled.
		return super.onTouchEvent(ev);
	}

	/**
	 * Set ad view pager listener
	 * @param l
	 */
	public void setOnADChangeListener(AdPagerListener l) {
		this.adListener = l;
	}
}
