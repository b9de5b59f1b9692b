/*
 * Pairs a ViewPager with a row of tab views in which tab i selects page i. A tab click moves the
 * pager, and the pager's page change highlights the matching tab and tells the PageSelectListener,
 * so both paths end in onPageSelected. setupTabs fills pages and tabs and starts at page 0.
 */
package com.melvonex;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welvitor.app.R;

import java.util.List;

public class BaseViewPagerTabView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

	
	private ViewPager viewPager;
	private LinearLayout tabContainer;
	private LinearLayout dividerLayout;
	private View divider;
	
	private PageSelectListener listener;
	
	/**
	 * 
	 * {@see View#View(Context)}
	 * @param context
	 */
	public BaseViewPagerTabView(Context context) {
		this(context, null);
	}
	
	/**
	 * 
	 * {@see View#View(Context, AttributeSet)}
	 * @param context
	 * @param attrs
	 */
	public BaseViewPagerTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// Attached to this view, so the returned view is this layout and the lookups below search
		// its inflated children.
		View layout = inflater.inflate(R.layout.base_view_pager_tab_layout, this, true);
		
		divider = layout.findViewById(R.id.divider_view);
		dividerLayout = (LinearLayout) layout.findViewById(R.id.divider_ll);
		tabContainer = (LinearLayout) layout.findViewById(R.id.tab_ll);
		viewPager = (ViewPager) layout.findViewById(R.id.viewpager_view);
		viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * Update selection
	 */
	private void updateTabSelection(int id) {
		// Marks only the child at index id; an id beyond the tab count leaves every tab
		// unselected.
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			if (i == id) {
				tabContainer.getChildAt(id).setSelected(true);
			} else {
				tabContainer.getChildAt(i).setSelected(false);
			}
		}
	}
	
	private void notifyListener(int id) {
		if (listener != null) {
			listener.onPageChosen(id);
		}
	}
	
	/**
	 * Hides the divider view and shows the divider layout.
	 */
	public void hideDivider() {
		divider.setVisibility(View.GONE);
		dividerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		updateTabSelection(position);
		notifyListener(position);
	}

	public void onTabPageChanged(int position) {
		notifyListener(position);
	}
	
	/**
	 * Setup tabs
	 */
	public void setupTabs(List<View> pages, List<View> tabList, PageSelectListener listener) {
		viewPager.removeAllViews();
		//set pages
		if (pages != null) {
			AdViewPagerAdapter adapter = new AdViewPagerAdapter(pages);
			viewPager.setAdapter(adapter);
		}
		
		//set tab views
		if (tabList != null) {
			LinearLayout.LayoutParams params = null;
			for (View view : tabList) {
				// Width 0 with weight 1 gives every tab an equal share of the row.
				params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				tabContainer.addView(view, params);
				view.setOnClickListener(this);
			}
		}
		
		//add listener
		if (listener != null) {
			// A null listener keeps whatever listener an earlier call set.
			this.listener = listener;
		}
		
		// Page 0 is announced to the listener and highlighted directly, so both happen even if the
		// pager reports no change.
		viewPager.setCurrentItem(0);
		onTabPageChanged(0);
		updateTabSelection(0);
	}
	
	
	@Override
	public void onClick(View v) {
		// Clicking the tab already selected does nothing; otherwise the pager move leads to
		// onPageSelected, which updates the tabs and the listener.
		if (v.isSelected()) return;
		for (int index = 0; index < tabContainer.getChildCount(); index++) {
			if (tabContainer.getChildAt(index) == v) {
				viewPager.setCurrentItem(index);
				return;
			}
		}
	}

	
	
}
