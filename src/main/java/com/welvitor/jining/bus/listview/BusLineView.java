/*
 * Wraps an inflated bus-line list layout. createView inflates it once and caches the child views,
 * and the setters then fill the count and name labels. bindData builds an adapter over the given
 * list and wires item clicks, and updateData pushes a new list into that same adapter. The
 * visibility helpers toggle the whole root or the info block, or swap the list for a warning tip
 * panel. createView must run before the visibility calls, and bindData before updateData, because
 * those methods use fields set there without checking them.
 */
package com.welvitor.jining.bus.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtevo.MyListView;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.BusLineListAdapter;
import com.welvitor.jining.util.http.resultobj.BusLineListInfo;

import java.util.ArrayList;

public class BusLineView {

	public BusLineView(Context context) {
		super();
		this.context = context;

	}

	private TextView lineCountView;
	private TextView lineNameView;
	private MyListView lineListView;
	private BusLineListAdapter adapter;

	private LinearLayout lineInfoLayout;

	private RelativeLayout warnTipLayout;
	private Button warnTipButton;

	private Context context;

	private View rootView;
	private ArrayList<BusLineListInfo> lines;

	public View createView() {

		// Inflates only on the first call; later calls return the same cached view, so the lookups
		// below run once.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.layout_line_list, null);
			lineInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_showlineinfo);

			warnTipLayout = (RelativeLayout) rootView.findViewById(R.id.ll_warn_tip);
			warnTipButton = (Button) rootView.findViewById(R.id.btn_warn_tip);

			lineCountView = (TextView) rootView.findViewById(R.id.tv_line_count);
			lineNameView = (TextView) rootView.findViewById(R.id.tv_line_name);
			lineListView = (MyListView) rootView.findViewById(R.id.lv_line_info);

		}

		return rootView;

	}

	/**
	 * Does nothing if createView has not run yet.
	 */
	public void setLineCount(String str) {
		if (lineCountView != null) {
			lineCountView.setText(str);
		}
	}

	public void setLineName(String str) {
		if (lineNameView != null) {
			lineNameView.setText(str);
		}

	}

	/**
	 * INVISIBLE keeps the block's space in the layout, whereas setRootVisible uses GONE.
	 */
	public void setLineInfoVisible(boolean b) {

		if (b) {
			lineInfoLayout.setVisibility(View.VISIBLE);

		} else {
			lineInfoLayout.setVisibility(View.INVISIBLE);
		}

	}

	public void bindData(ArrayList<BusLineListInfo> mData, AdapterView.OnItemClickListener itemClickListener) {

		if (lineListView != null) {

			lines = mData;
			adapter = new BusLineListAdapter(context, R.layout.busquery_line_list_item, mData);
			lineListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			lineListView.setOnItemClickListener(itemClickListener);

		}

	}

	public void setRootVisible(boolean visible) {

		if (visible) {
			rootView.setVisibility(View.VISIBLE);
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reuses the adapter from bindData; calling this first throws, since adapter is still null.
	 */
	public void updateData(ArrayList<BusLineListInfo> mData) {
		lines = mData;
		adapter.setItems(mData);
	}

	public void setWarnTipVisible(boolean visible) {

		// The list and the warning tip are exclusive: whenever one is VISIBLE the other is GONE.
		if (visible) {
			lineListView.setVisibility(View.GONE);
			warnTipLayout.setVisibility(View.VISIBLE);

		} else {
			lineListView.setVisibility(View.VISIBLE);
			warnTipLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns null if createView has not run yet.
	 */
	public Button getWarnTipButton() {
		if (warnTipButton != null) {
			return warnTipButton;
		}

		return null;
	}
}
