/*
 * Shows a titled list of name entries on a slide-to-delete list view. getView inflates the layout
 * once and caches the title and list. bindData then attaches a fresh adapter, the title text and
 * the click listener, and registers this object as the list's slide listener. The slide callbacks
 * let every slide start and do nothing on delete or cancel. getView must run before bindData,
 * which otherwise does nothing, and before setVisible.
 */
package com.welvitor.jining.bus.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obtevo.delslidelistview.DelSlideListView;
import com.obtevo.delslidelistview.ItemSlideListener;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.NameSourceAdapter;
import com.welvitor.jining.util.http.resultobj.NameSourceModel;

import java.util.ArrayList;

public class HistoryListView implements ItemSlideListener {

	public HistoryListView(Context context) {
		super();
		this.context = context;

	}

	private TextView titleView;
	private DelSlideListView listView;
	private NameSourceAdapter adapter;

	private Context context;

	private View rootView;

	public View getView() {
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.layout_history_list, null);
			titleView = (TextView) rootView.findViewById(R.id.live_info_title);
			listView = (DelSlideListView) rootView.findViewById(R.id.lv_station_info);
		}

		return rootView;
	}

	public void bindData(ArrayList<NameSourceModel> mData, AdapterView.OnItemClickListener itemClickListener, String title) {

		if (listView != null) {
			// The adapter is given the list view itself as well as the data.
			adapter = new NameSourceAdapter(context, R.layout.activity_history_list_item, mData, listView);
			titleView.setText(title);
			listView.setAdapter(adapter);
			listView.setDeleteListioner(this);
			listView.setOnItemClickListener(itemClickListener);
			adapter.notifyDataSetChanged();
		}

	}

	public void setVisible(boolean visible) {

		if (visible) {
			rootView.setVisibility(View.VISIBLE);
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onSlideStart(int position) {
		return true;
	}

	@Override
	public void onDelete(int position) {

	}

	@Override
	public void onCancel() {

	}

}
