/*
 * Shows a caller-supplied list of ready-made views as ViewPager pages, and each view serves as its
 * own page key.
 */
package com.melvonex;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class AdViewPagerAdapter extends PagerAdapter{
	
	private List<View> pages = null;
	
	public AdViewPagerAdapter(List<View> pages){
		this.pages = pages;
	}
	
	public void setPages(List<View> pages){
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// After setPages every shown page is dropped and built again from the new list.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		// A null list, as AdPagerView sets at construction, gives an empty pager.
		return pages != null ? pages.size() : 0;
	}

	/**
	 * Adds the page view itself to the pager and returns it as the key, which isViewFromObject
	 * compares by identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
