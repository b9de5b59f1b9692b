/*
 * Shows each PathObj's road name with a checked or unchecked icon, and lets a tap on a row flip
 * that state in the shared list. getView reuses row views through a holder kept in the view tag,
 * and tags the row layout with its current position and state so the single click listener knows
 * which item to update. The state string must parse as an integer; only 1 counts as checked.
 */
package com.welvitor.jining.bus.transfersearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.PathObj;

import java.util.ArrayList;

public class PathListAdapter extends BaseAdapter {

	private Context context; // 运行上下文
	private ArrayList<PathObj> paths; // 建议路线信息集合

	/**
	 * 建议路线列表适配器构造器
	 * 
	 * @param context  程序上下文
	 * @param paths   适配器的数据集
	 */
	public PathListAdapter(Context context ,ArrayList<PathObj> paths) {
		this.context = context;
		this.paths = paths;
	}

	/**
	 * Only swaps the reference; the rows shown change once the adapter is told its data changed.
	 */
	public void setPaths(ArrayList<PathObj> paths) {
		this.paths = paths;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested from it.
		return paths != null ?paths.size():0;
	}

	@Override
	public Object getItem(int position) {
		return paths != null ? paths.get(position) :null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.all_list_item, null);
			holder = new ItemViewHolder();
			holder.nameView = (TextView) convertView .findViewById(R.id.app_list_item_textview);
			holder.checkIcon = (ImageView) convertView .findViewById(R.id.app_list_item_imgView);
			holder.rowLayout = (RelativeLayout) convertView .findViewById(R.id.app_list_item_relativeLayout1);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		PathObj pathObj = (PathObj) getItem(position);
		holder.nameView.setText(pathObj.getroadName());
		if (Integer.valueOf(pathObj.getstate()) ==1 ) {
			holder.checkIcon.setBackgroundResource(R.drawable.icon_auto_login_checked);
		} else {
			holder.checkIcon.setBackgroundResource(R.drawable.icon_auto_login_normal);
		}
		// 给每一行添加监听器，所有行共用同一个监听器
		ButtonHolder buttonHolder = new ButtonHolder();
		// A fresh holder is made on every bind, so a recycled row carries the position it now
		// shows, not the one it showed before.
		buttonHolder.position = position;
		buttonHolder.state = Integer.valueOf(pathObj.getstate());
		holder.rowLayout.setTag(buttonHolder);
		holder.rowLayout.setOnClickListener(checkClickListener);

		return convertView;
	}

	private class ItemViewHolder {
		TextView nameView;
		ImageView checkIcon;
		RelativeLayout rowLayout;
	}

	/**
	 * 将position给绑定到button上，这样在事件中就可以获取到被点击的button的position了
	 */
	private class ButtonHolder {
		int position; // 被点击的当前行号
		int state; // 被点击的当前行状态
	}

	// 行点击监听器：切换选中状态并写回数据集
	View.OnClickListener checkClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			ButtonHolder holder = (ButtonHolder) v.getTag();
			// The state toggled is the one cached in the tag at bind time and updated on each tap,
			// so repeated taps keep flipping without a rebind.
			if (holder.state == 1) {
				(v.findViewById(R.id.app_list_item_imgView)) .setBackgroundResource(R.drawable.icon_auto_login_normal);
				holder.state = 0;
			} else {
				(v.findViewById(R.id.app_list_item_imgView)) .setBackgroundResource(R.drawable.icon_auto_login_checked);
				holder.state = 1;
			}
			// The new state is written into the same PathObj the list holds, so it survives
			// rebinding.
			PathObj obj = paths.get(holder.position);
			obj.setstate(String.valueOf(holder.state));
			paths.set(holder.position, obj);

			v.setTag(holder);
		}
	};
}
