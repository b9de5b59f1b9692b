/*
 * Builds a horizontal row of equal-width tabs: the constructor inflates tab_content_view into this
 * layout and keeps its inner row, and each addTab call inflates a tab_indicator, sets its icon and
 * label, appends it to that row and returns it.
 */
package com.miterix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvitor.app.R;

public class TabContentView extends LinearLayout {

	private LinearLayout contentLayout;
	private Context context;
	private LinearLayout.LayoutParams cellParams;
	
    public TabContentView(Context context) {
		this(context, null);
	}

	public TabContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View tabContentView = LayoutInflater.from(context).inflate(R.layout.tab_content_view, this, true);
        contentLayout = (LinearLayout) tabContentView.findViewById(R.id.tab_content_linearlayout);
        this.context = context;
        // Zero width plus weight 1 splits the row evenly, so with three tabs each one gets a third
        // of the width.
        cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        cellParams.weight = 1;
    }
    
    public View addTab(int drawableId,int stringId){
    	View tabView=LayoutInflater.from(context).inflate(R.layout.tab_indicator,null);
    	RelativeLayout tabRelativeLayout=(RelativeLayout)tabView.findViewById(R.id.tab_indicator_relativelayout);
    	// Children are read by index, so child 0 must be an ImageView and child 1 a TextView, or
    	// the casts throw.
    	TextView tabTextView=(TextView)tabRelativeLayout.getChildAt(1);
    	ImageView tabImageView=(ImageView)tabRelativeLayout.getChildAt(0);
    	tabImageView.setBackgroundResource(drawableId);
    	tabTextView.setText(stringId);
    	contentLayout.addView(tabView,cellParams);
    	return tabView;
    }
}
