/*
 * Shows a list of names in a slide-to-delete list view and removes an entry when its row container
 * is tapped. Each bind stores the row's item as the container's tag. onClick removes that item
 * from the base adapter's data, redraws, and calls resetSlide on the list view.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtevo.adapter.BaseListAdapter;
import com.obtevo.delslidelistview.DelSlideListView;
import com.obtevo.holder.ViewHolder;
import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.NameSourceModel;

import java.util.ArrayList;

/**
 * @Description: 名称列表适配器，点击条目后移除该条目
 *
 */
public class NameSourceAdapter extends BaseListAdapter implements View.OnClickListener{

	private DelSlideListView listView;	
	
	public NameSourceAdapter(Context context, int layoutResId, ArrayList<NameSourceModel> list,DelSlideListView listView) {
		super(context, layoutResId, list);
		this.listView = listView;
	}
	
	@Override
	public void bindView(ViewHolder holder, Object obj) {
		TextView name = holder.getTextView(R.id.name);
		name.setText(((NameSourceModel)obj).getName());
		
		ViewGroup layout = holder.getViewGroup(R.id.holder);
		// The tag is refreshed on each bind, so a reused row removes the item it now shows.
		layout.setTag(obj);
		layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		this.remove(obj);
		this.notifyDataSetChanged();
		
		listView.resetSlide();
	}
}
