/*
 * A list adapter that shows each map as one text row: the "title" entry becomes the text, and the
 * row is black when the map has a non-null "pt" and gray otherwise. setData swaps the backing list
 * without notifying, so the caller must call notifyDataSetChanged.
 */
package com.welvitor.jining.util.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jining.R;

import java.util.ArrayList;
import java.util.Map;

public class PopupAdapter extends BaseAdapter {
	private ArrayList<Map<String, Object>> data;
	private Context context;

	public PopupAdapter(Context context, ArrayList<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
	}

	public void setData(ArrayList<Map<String, Object>> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled. A new view is inflated only when convertView is null, and the
		// TextView is cached in the view's tag so reused rows skip findViewById.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_popwindow_list_item, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.travel_popwindow_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map map = data.get(position);
		if (map.get("pt") != null) {
			holder.textView.setTextColor(Color.BLACK);
		} else {
			holder.textView.setTextColor(Color.GRAY);
		}
		// Every map needs a non-null "title", because toString is called on it.
		holder.textView.setText(map.get("title").toString());
		return convertView;
	}

	public class ViewHolder {
		TextView textView;
	}
}
