package com.obtevo;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * 选项卡的占位内容：真正的内容是 BusQuery 另外放入的 Fragment。
 */
public class TabContentFactory implements TabHost.TabContentFactory {

	private Context context;

	public TabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
