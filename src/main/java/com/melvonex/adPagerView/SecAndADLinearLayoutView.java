package com.melvonex.adPagerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * <p>Description: Smart linear layout</p>
 * 
 */
public class SecAndADLinearLayoutView extends LinearLayout {

	/**
	 * Ad view pager listenter
	 */
	private AdPagerListener adListener = null;
	
	/**
	 * {@link View#View(Context)}
	 * @param context
	 */
	public SecAndADLinearLayoutView(Context context) {
		super(context);
	}
	
	/**
	 * {@link View#View(Context, AttributeSet)}
	 * @param context
	 * @param attrs
	 */
	public SecAndADLinearLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always returns the LinearLayout default, so the listener's state never decides interception
	 * here.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (adListener != null && adListener.getAdState() == 1
					) { 
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Set ad view pager listener
	 * @param l
	 */
	public void setOnADChangeListener(AdPagerListener l) {
		// Only read on touch down, inside onInterceptTouchEvent.
		this.adListener = l;
	}
	
}
