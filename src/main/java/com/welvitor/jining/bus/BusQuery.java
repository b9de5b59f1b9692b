/*
 * Hosts four bus query tabs (line, station, transfer and tips) in a TabHost whose tab content
 * comes from TabContentFactory, while the visible screens are fragments swapped inside
 * fragment_tab_realcontent. onCreate sets the layout, then builds the tab-change listener, then
 * builds the indicators and tabs, so the listener exists before it is registered. On each tab
 * change the listener looks up all four fragments by tag and hides those that exist. It then shows
 * the selected one, or adds it the first time, within a single transaction held in a field. Tab
 * ids and fragment tags use the same four strings, which is what links a tab to its fragment.
 */
package com.welvitor.jining.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.obtevo.TabContentFactory;
import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.listener.LoadingListener;
import com.welvitor.jining.util.ViewInitializer;

public class BusQuery extends BaseActivity implements LoadingListener,ViewInitializer{

	private TabHost tabHost;
	private FrameLayout transferIndicator;
	private FrameLayout lineIndicator;
	private FrameLayout stationIndicator;
	private FrameLayout tipsIndicator;
	private TabHost.OnTabChangeListener tabChangeListener;
	private TabWidget tabWidget;
	
	private BusQuery_Line lineFragment;
	private BusQuery_Station stationFragment;
	private BusQuery_Transfer transferFragment;
	private BusQuery_TrafficTips tipsFragment;
	/**
	 * Shared between onTabChanged and the show*Tab methods; it is valid only from beginTransaction
	 * until the commit in onTabChanged.
	 */
	private FragmentTransaction transaction;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout();
		this.initListener();
		this.initWidgets();
		afterInit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override   
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Cancels pending OkHttp requests tagged with this activity object; requests tagged with
		// any other object are not affected.
		com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}
	
	@Override
	public void initLayout() {
		setContentView(R.layout.fragment_tab_layout_with_no_top);
	}

	@Override
	public void initWidgets() {
		tabHost = (TabHost)findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget)findViewById(android.R.id.tabs);
		
		// Reaches the TabWidget as the second child of the TabHost's first child, so the layout
		// must keep that order; this local shadows the field found by id above.
		LinearLayout tabWidgetContainer = (LinearLayout) tabHost.getChildAt(0);
		TabWidget tabWidget = (TabWidget) tabWidgetContainer.getChildAt(1);
		lineIndicator = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
		// tab_indicator must be a FrameLayout whose first child is a RelativeLayout with the
		// ImageView at index 0 and the TextView at index 1; each indicator below repeats these
		// casts.
		RelativeLayout rtemp = (RelativeLayout)lineIndicator.getChildAt(0);
		TextView tvTab1 = (TextView)rtemp.getChildAt(1);
		ImageView ivTab1=(ImageView)rtemp.getChildAt(0);
		ivTab1.setBackgroundResource(R.drawable.btn_busquery_line);
		tvTab1.setText(R.string.busquery_line);
		
		stationIndicator = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
		RelativeLayout rtemp1 = (RelativeLayout)stationIndicator.getChildAt(0);
		TextView tvTab2 = (TextView)rtemp1.getChildAt(1);
		ImageView ivTab2=(ImageView)rtemp1.getChildAt(0);
		ivTab2.setBackgroundResource(R.drawable.btn_busquery_station);
		tvTab2.setText(R.string.busquery_station);
		
		transferIndicator = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
		RelativeLayout rtemp2 = (RelativeLayout)transferIndicator.getChildAt(0);
		TextView tvTab3 = (TextView)rtemp2.getChildAt(1);
		ImageView ivTab3=(ImageView)rtemp2.getChildAt(0);
		ivTab3.setBackgroundResource(R.drawable.btn_busquery_transfer);
		tvTab3.setText(R.string.busquery_transfer);
		
		tipsIndicator = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
		RelativeLayout rtemp3 = (RelativeLayout)tipsIndicator.getChildAt(0);
		TextView tvTab4 = (TextView)rtemp3.getChildAt(1);
		ImageView ivTab4=(ImageView)rtemp3.getChildAt(0);
		ivTab4.setBackgroundResource(R.drawable.btn_busquery_tips);
		tvTab4.setText(R.string.busquery_tips);
		
		// setup() must run before any tab is added when the TabHost is found by id rather than
		// hosted by a TabActivity.
		tabHost.setup();
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this.tabChangeListener);
		
		addTabs();
		// The earlier call ran before any tab existed; this one targets index 0, the line tab,
		// which is the first one added.
		tabHost.setCurrentTab(0);
	}
	
	@Override
	public void initData() {
		
	}

	@Override
	public void initListener() {
		this.tabChangeListener=new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				// Fragments are looked up by tag on every change instead of being cached, so the
				// fields match what the FragmentManager holds, including fragments it restored
				// after the activity was recreated.
				FragmentManager fm = getSupportFragmentManager();
				transferFragment = (BusQuery_Transfer)fm.findFragmentByTag("transfer");
				lineFragment = (BusQuery_Line)fm.findFragmentByTag("line");
				stationFragment = (BusQuery_Station)fm.findFragmentByTag("station");
				tipsFragment=(BusQuery_TrafficTips)fm.findFragmentByTag("tips");
				
				transaction = fm.beginTransaction();
	            // Hiding all four first leaves only the selected fragment visible once the
	            // transaction commits.
	            if(transferFragment != null) {
	                transaction.hide(transferFragment);// 隐藏fragment
	            }
	            if(lineFragment != null) {
	                transaction.hide(lineFragment);// 隐藏fragment
	            }
	            if(stationFragment != null) {
	                transaction.hide(stationFragment);// 隐藏fragment
	            }
	            if(tipsFragment != null) {
	                transaction.hide(tipsFragment);// 隐藏fragment
	            }
				
	            // Ids are compared ignoring case; an id outside the four adds nothing, and the
	            // commit then leaves every fragment hidden.
	            if(tabId.equalsIgnoreCase("transfer")){
					showTransferTab();
				}else if(tabId.equalsIgnoreCase("line")){
					showLineTab();
				}else if(tabId.equalsIgnoreCase("station")){
					showStationTab();
				}else if(tabId.equalsIgnoreCase("tips")){
					showTipsTab();
				}
	            // commitAllowingStateLoss lets the switch commit even after the activity state has
	            // been saved, at the cost that this change may be lost on restore.
	            transaction.commitAllowingStateLoss();
			}
		};
		
	}

	@Override
	public void initExtra() {
		
	}
	
	/**
	 * Deal with the transferFragment Tab
	 * */
	public void showTransferTab(){
		// Precondition for this and the other show methods: onTabChanged has just opened
		// transaction and refreshed the fragment fields. A null field means no fragment with that
		// tag exists yet, so a new one is added under the tag, and later switches only show it.
		if(transferFragment==null){
			transaction.add(R.id.fragment_tab_realcontent,new BusQuery_Transfer(),"transfer");
		}else {
			transaction.show(transferFragment);
		}
		
	}
	/**
	 * Deal with the lineFragment Tab
	 * */
	public void showLineTab(){
		if(lineFragment==null){
			transaction.add(R.id.fragment_tab_realcontent,new BusQuery_Line(),"line");
		}else {
			transaction.show(lineFragment);
		}
	}
	/**
	 * Deal with the stationFragment Tab
	 * */
	public void showStationTab(){
		if(stationFragment==null){
			transaction.add(R.id.fragment_tab_realcontent,new BusQuery_Station(),"station");
		}else {
			transaction.show(stationFragment);
		}
	}
	/**
	 * Deal with the tipsFragment Tab
	 * */
	public void showTipsTab(){
		if(tipsFragment==null){
			transaction.add(R.id.fragment_tab_realcontent,new BusQuery_TrafficTips(),"tips");
		}else {
			transaction.show(tipsFragment);
		}
	}
	
	/**
	 * Add the corresponding tag for every fragment
	 * */
	public void addTabs(){
		TabHost.TabSpec tSpecLine = tabHost.newTabSpec("line"); 
        tSpecLine.setIndicator(lineIndicator);   
        tSpecLine.setContent(new TabContentFactory(getBaseContext()));  
        tabHost.addTab(tSpecLine);
         
        TabHost.TabSpec tSpecStation = tabHost.newTabSpec("station"); 
        tSpecStation.setIndicator(stationIndicator);   
        tSpecStation.setContent(new TabContentFactory(getBaseContext()));  
        tabHost.addTab(tSpecStation); 
        
        TabHost.TabSpec tSpecTransfer = tabHost.newTabSpec("transfer"); 
        tSpecTransfer.setIndicator(transferIndicator);   
        tSpecTransfer.setContent(new TabContentFactory(getBaseContext()));  
        tabHost.addTab(tSpecTransfer); 
        
        TabHost.TabSpec tSpecTips = tabHost.newTabSpec("tips"); 
        tSpecTips.setIndicator(tipsIndicator);   
        tSpecTips.setContent(new TabContentFactory(getBaseContext()));  
        tabHost.addTab(tSpecTips); 
	}

	@Override
	public void initView(View v) {
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back-key event finishes the activity; repeats from a held key and every
		// other key return false without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			result = true;
		}
		return result;
	}

}
