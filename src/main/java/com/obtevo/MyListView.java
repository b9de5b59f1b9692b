package com.obtevo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随全部条目展开、自身不滚动的 ListView，用于放在可滚动的容器里。
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
