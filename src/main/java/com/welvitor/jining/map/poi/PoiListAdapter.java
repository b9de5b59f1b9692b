/*
 * Shows a list of Baidu map search results, one row per PoiInfo with its name and address, using
 * the park_list_item layout. The list can be swapped with setPois, which also makes the attached
 * view redraw. Rows are reused: the first time a row view is built, its two text views are found
 * once and kept in a ViewHolder stored as the view's tag.
 */
package com.welvitor.jining.map.poi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.welvitor.jining.R;

import java.util.List;

/**
 * Poi列表适配器
 */
public class PoiListAdapter extends BaseAdapter {
    /**
     * Used only to get a LayoutInflater when a new row must be built.
     */
    private Context context;
    private List<PoiInfo> pois = null;

    public PoiListAdapter(List<PoiInfo> pois, Context context) {
        this.context = context;
        this.pois = pois;
    }

    public void setPois(List<PoiInfo> pois) {
        this.pois = pois;
        // Tells the attached list view to query the count again and rebuild its visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getView for a row.
        return (pois != null ? pois.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return pois != null ? pois.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Only a new row inflates and looks up views; a reused convertView gets its holder
            // back from the tag.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.park_list_item, null);
            holder = new ViewHolder();
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.parkAddress);
            holder.nameView = (TextView) convertView.findViewById(R.id.parkName2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // pois is read without a null check, because getView is only called for rows that getCount
        // reported.
        PoiInfo poi = pois.get(position);
        holder.addressView.setText(poi.address);
        holder.nameView.setText(poi.name);

        return convertView;
    }

    public class ViewHolder {
        TextView nameView;
        TextView addressView;
    }
}
