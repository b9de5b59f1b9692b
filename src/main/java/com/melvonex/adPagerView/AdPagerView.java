/*
 * Shows a pager of ad views with a row of dots beneath it, one per page, whose enabled state marks
 * the current page. setAdPages replaces the pages and rebuilds the dots. Each page change then
 * moves the enabled dot, records the index and tells the PageSelectListener. Touch events on the
 * inner pager go to the AdPagerListener passed through setOnADChangeListener.
 */
package com.melvonex.adPagerView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvonex.AdViewPagerAdapter;
import com.melvonex.PageSelectListener;
import com.welvitor.app.R;

import java.util.List;

public class AdPagerView extends LinearLayout implements ViewPager.OnPageChangeListener {

	private PageSelectListener pageListener;
	
	private Context context;
	
	private int currentIndex;
	
	private MyViewPager adPager;
	private AdViewPagerAdapter adapter;
	private LinearLayout dotsLayout;

	public AdPagerView(Context context) {
		this(context, null);
		
	}
	
	public AdPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View layout = inflater.inflate(R.layout.ad_pager_framework_layout, this, true);
		
		adPager = (MyViewPager) layout.findViewById(R.id.ad_viewpager_view);
		// Starts with no pages; setAdPages supplies them later.
		adapter = new AdViewPagerAdapter(null);
		adPager.setAdapter(adapter);
		adPager.setOnPageChangeListener(this);
		
		dotsLayout = (LinearLayout) layout.findViewById(R.id.ad_dots_linearlayout);
		
		this.context = context;
	}
	
	/**
	 * Set views and rebuild the page dots
	 * @param pages
	 */
	public void setAdPages(List<View> pages) {
		if (pages == null) return;
		// Back to the first page before the pages change; the listener hears of it if the page moves.
		adPager.setCurrentItem(0, false);
		adapter.setPages(pages);
		// Because the adapter answers POSITION_NONE, this drops every shown page and builds the
		// new ones.
		adapter.notifyDataSetChanged();
		
		int pointSize = pages.size();
		ImageView[] dots = null;
		
		// A single page gets no dots, and the row is made invisible rather than gone, so it keeps
		// its space; an empty list takes the other branch and leaves an empty visible row.
		if (pointSize == 1) {
			dotsLayout.removeAllViews();
			dotsLayout.setVisibility(View.INVISIBLE);
		} else {
			dots = new ImageView[pointSize];
			
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			dotsLayout.removeAllViews();
			dotsLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < dots.length; i++) {
				ImageView image = new ImageView(context);
				image.setLayoutParams(layoutParams);
				image.setBackgroundResource(R.drawable.dot_img_bg);
				dots[i] = image;
				
				dotsLayout.addView(dots[i], layoutParams);
				
				// Only the first dot starts enabled, matching the pager's reset to page 0.
				if (i == 0) {
					dots[i].setEnabled(true);
				} else {
					dots[i].setEnabled(false);
				}
			}
		}
		// The pager was moved to the first page above, so index and dots start there.
		currentIndex = 0;
	}
	
	public int getPagerViewIndex() {
		return currentIndex;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		int childSize = dotsLayout.getChildCount();
		View childView = null;
		// With three pages and position 2, dots 0 and 1 are disabled, dot 2 is enabled and
		// currentIndex becomes 2.
		for (int i = 0; i < childSize; i++) {
			childView = dotsLayout.getChildAt(i);
			if (i == position) {
				childView.setEnabled(true);
			} else {
				childView.setEnabled(false);
			}
		}
		this.currentIndex = position;
		
		if (pageListener != null) {
			pageListener.onPageChosen(position);
		}
	}

	/**
	 * 
	 * @param index
	 */
	public void setCurrentItem(int index) {
		adPager.setCurrentItem(index);
	}

	
	/**
	 * Forwards the listener to the inner pager, which reports its touch down, move and up events
	 * to it.
	 */
	public void setOnADChangeListener(AdPagerListener adListener) {
		adPager.setOnADChangeListener(adListener);
	}
	
	public void setPageChangedListener(PageSelectListener listener) {
		this.pageListener = listener;
	}

	
}
