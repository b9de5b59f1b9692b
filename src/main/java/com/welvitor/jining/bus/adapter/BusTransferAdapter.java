/*
 * Shows the transfer history as start and end station pairs, with a delete button on each row.
 * bindView stores the row's item on the button as its tag. The adapter handles the click itself by
 * removing that item from the base adapter's data and redrawing the list.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtevo.adapter.BaseListAdapter;
import com.obtevo.holder.ViewHolder;
import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.BusTransferInfo;

import java.util.ArrayList;

/**
 * @Description: 换乘历史记录-适配器
 * 
 */
public class BusTransferAdapter extends BaseListAdapter implements View.OnClickListener {
	
	public BusTransferAdapter(Context context, int layoutResId, ArrayList<BusTransferInfo> mData) {
		super(context, layoutResId, mData);
	}
	
	@Override
	public void bindView(ViewHolder holder, Object obj) {
		TextView tv1 = holder.getTextView(R.id.transfer_history_listText1);
		TextView tv2 = holder.getTextView(R.id.transfer_history_listText2);
		
		Button btn = holder.getButton(R.id.transfer_history_item_del);		
		
		tv1.setText(((BusTransferInfo)obj).getStartName());
		tv2.setText(((BusTransferInfo)obj).getEndName());
		
		// The tag is reset on every bind, so a reused row's button deletes the item it currently
		// shows.
		btn.setTag(obj);
		btn.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		this.remove(obj);
		this.notifyDataSetChanged();
	}
	
}
