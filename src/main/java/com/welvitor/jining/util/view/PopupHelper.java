/*
 * Builds and manages one shared popup that lists location choices. createPopupWindow stores the
 * context, callback and usedAddress flag, rebuilds the item list, and wires up a list whose taps
 * either send the chosen map to the callback or, for an entry with no point yet, show a prompt and
 * report error 1. setPoint and setCity fill the shared address that becomes the first item's point
 * and city on the next load. refresh reloads only while some item still lacks a point, and
 * setStartPoint swaps the first two items.
 */
package com.welvitor.jining.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.R;
import com.welvitor.jining.config.DataCallback;
import com.welvitor.jining.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jining.util.store.DatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PopupHelper implements View.OnClickListener {
	/**
	 * getInstance creates the instance on its first call, and all the state below is kept across
	 * every popup built through it.
	 */
	public static PopupHelper instance;
	private PopupWindow popupWindow;
	private PopupAdapter adapter;
	private ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/**
	 * Titles of the two fixed entries, in order. Index 0 is the address entry, whose point may be
	 * null, and index 1 always has a point. The click handler and setStartPoint match entries by
	 * these titles.
	 */
	private static int[] titleResIds = {R.string.hint_info1, R.string.travel_map};
	private DataCallback callback;
	private AddressInfo address;
	private Context context;
	private boolean usedAddress;

	class AddressInfo {
		LatLng point;
		String city;
	}

	/**
	 * address is always null in a new object, so the check always passes and each instance starts
	 * with an empty point and city.
	 */
	private PopupHelper() {
		if (this.address == null)
			this.address = new AddressInfo();
	}

	public static PopupHelper getInstance() {
		if (instance == null)
			instance = new PopupHelper();
		return instance;
	}

	/**
	 * Must be called before refresh and setStartPoint, which use the adapter and context set here.
	 * Each call replaces the adapter and window stored on the shared instance.
	 */
	public PopupWindow createPopupWindow(Context context, final DataCallback callback, boolean usedAddress) {
		this.context = context;
		this.usedAddress = usedAddress;
		this.callback = callback;
		this.loadItems();

		View view = ((LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.travel_popwindow_layout, null);
		view.findViewById(R.id.right_btn).setOnClickListener(this);
		ListView listView = (ListView) view.findViewById(R.id.popwindow_listview);
		adapter = new PopupAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
			                        View view, int position, long id) {
				Map<String, Object> obj = (Map<String, Object>) parent
						.getItemAtPosition(position);
				String title = obj.get("title").toString();
				// A null "pt" means the address entry has no point yet. Only that entry shows the
				// prompt and calls onError(1); any other entry without a point is ignored. Entries
				// that have a point are passed whole to onData.
				if (obj.get("pt") == null) {
					if (title.equals(PopupHelper.this.context.getString(titleResIds[0]))) {
						String promptStr = PopupHelper.this.context.getString(R.string.travel_prompt1);
						DialogHelper.showMessage(PopupHelper.this.context,
								PopupHelper.this.context.getString(R.string.title2),
								promptStr, PopupHelper.this.context.getString(R.string.sure));
						if( PopupHelper.this.callback != null){
							PopupHelper.this.callback.onError(1);
						}
					}
				} else if (PopupHelper.this.callback != null) {
					PopupHelper.this.callback.onData(obj);
				}
			}
		});
		this.popupWindow = DialogHelper.createPopupWindow(context, view);
		return popupWindow;
	}

	public void setPoint(LatLng pt) {
		this.address.point = pt;
	}

	public void setCity(String city) {
		this.address.city = city;
	}

	/**
	 * Clears and refills the list in place, so the adapter, which holds this same list object,
	 * sees the new rows. Item 0 takes the current address point and city. Item 1 and the optional
	 * used-address item get the Integer 255 as "pt", so they render black and pass the click
	 * check.
	 */
	private void loadItems() {
		items.clear();
		HomeCompanyObj mHomeCompanyObj = DatabaseManager.getInstance().getHomeCompanyDao().findByType("B");
		HomeCompanyObj dataObj = DatabaseManager.getInstance().getHomeCompanyDao().findByType("A");
		if (dataObj != null){
			// Double.valueOf throws NumberFormatException when the stored coordinate text is not a
			// number.
			double lat= Double.valueOf(dataObj.getgeoLat());
			double lon= Double.valueOf(dataObj.getgeoLon());
			LatLng pt = new LatLng(lat, lon);
			String city = dataObj.getcityName();
		}
		if (mHomeCompanyObj != null){
			double lat= Double.valueOf(mHomeCompanyObj.getgeoLat());
			double lon= Double.valueOf(mHomeCompanyObj.getgeoLon());
			LatLng pt = new LatLng(lat, lon);
			String city = mHomeCompanyObj.getcityName();
		}
		for (int i = 0; i < titleResIds.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (i == 0) {
				map.put("title", context.getString(titleResIds[i]));
				map.put("pt", this.address.point);
				map.put("city", this.address.city);
			} else if (i == 1) {
				map.put("title", context.getString(titleResIds[i]));
				map.put("pt", Integer.valueOf(255));
			}
			items.add(map);
		}
		// The extra entry is added only when createPopupWindow was given usedAddress true, so the
		// list holds two or three rows.
		if (this.usedAddress) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", context.getString(R.string.used_address));
			map.put("pt", Integer.valueOf(255));
			map.put("city", null);
			items.add(map);
		}
	}

	/**
	 * Reloads only when the list is empty or some entry still has a null pt, for example before
	 * setPoint has supplied a location. Once every entry has a point, the call does nothing.
	 */
	public void refresh() {
		int size = items.size();
		boolean flag = false;
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				Map<String, Object> obj = items.get(i);
				if (obj.get("pt") == null) {
					flag = true;
					break;
				}
			}
		} else
			flag = true;
		if (flag) {
			loadItems();
			adapter.setData(items);
			adapter.notifyDataSetChanged();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.right_btn:
				if (popupWindow != null)
					popupWindow.dismiss();
				break;
		}
	}

	/**
	 * Puts the address entry first when locationFirstFlag is true, and the map entry first
	 * otherwise, by swapping items 0 and 1. It returns early if the wanted title is already at
	 * index 0. For example, [address, map] with false becomes [map, address]. It needs at least
	 * two items and an earlier createPopupWindow call.
	 */
	public void setStartPoint(boolean locationFirstFlag) {
		Map<String, Object> location = null;
		if (items != null && !items.isEmpty()) {
			if (!locationFirstFlag) {
				location = items.get(0);
				if (location.get("title").equals(context.getString(R.string.travel_map))) {
					return;
				}
			} else {
				location = items.get(0);
				if (location.get("title").equals(context.getString(R.string.hint_info1))) {
					return;
				}
			}

			// The swap works by removing and re-inserting. The old item 0 is kept in location,
			// item 1 is moved to the front, and then the old front is put back at index 1.
			Map<String, Object> mapSelection = items.get(1);
			items.remove(0);
			items.add(0, mapSelection);
			items.remove(1);
			items.add(1, location);
			adapter.notifyDataSetChanged();
		}
	}
}
