package com.melvonex.adPagerView;

import android.graphics.Bitmap;

/**
 * <p>Description: Ad view pager listener</p>
 */
public interface AdPagerListener {

	/**
	 * Get ad view pager state
	 */
	public int getAdState();
	
	/**
	 * Load picture completed, call this back from the class which implements 
	 * @param bitmap
	 * @param url
	 */
	public void onAdImageLoaded(Bitmap bitmap, String url);
	
	/**
	 * Ad view pager changed
	 * @param page
	 */
	public void onAdPageChanged(int page);
	
	/**
	 * Action down on the ad
	 */
	public void onAdTouchDown();
	
	/**
	 * Action move on the ad
	 */
	public void onAdTouchMove();
	
	/**
	 * Action up on the ad
	 */
	public void onAdTouchUp();
	
}
