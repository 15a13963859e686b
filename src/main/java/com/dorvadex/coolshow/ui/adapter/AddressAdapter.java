/*
 * Lists AddressBean names for a ListView, building each row as a TextView in code instead of
 * inflating a layout. Count and items come straight from the given list, and each item id is its
 * position. The row background depends on the row's position and on the lastAddress flag.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.business.AddressBean;

import java.util.List;

/**
 * 地址的Adapter
 */
public class AddressAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor stores the caller's list reference, so the adapter always reads that same
	 * list.
	 */
	private List<AddressBean> address;
	/**是否是最后一级地址**/
	private boolean lastAddress = false;

	public AddressAdapter(Context context, List<AddressBean> address, boolean lastAddress) {
		this.address = address;
		this.context = context;
		this.lastAddress = lastAddress;

	}

	@Override
	public int getCount() {
		return address.size();
	}

	@Override
	public Object getItem(int position) {
		return address.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new TextView.
		TextView tv = new TextView(context);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.address_listview_item_height));
		tv.setLayoutParams(lp);
		tv.setText(address.get(position).getName());
		// The left padding is 23 dip converted to pixels. The other three sides are a plain
		// 5 pixels.
		tv.setPadding((int) (23 * context.getResources().getDisplayMetrics().density + 0.5f), 5, 5, 5);
		tv.setTextColor(context.getResources().getColor(R.color.gray_text_color));
		tv.setTextSize(14);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		// 设置背景
		if (lastAddress) {
			// With lastAddress, every row except the last gets bg2, and the last row gets no
			// background from this method. Without it, the last row gets bg_end and the rest get
			// bg1. Example with 3 items and lastAddress false: rows 0 and 1 get bg1, row 2 gets
			// bg_end.
			if (position != this.address.size() - 1) {
				tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.address_select_bg2));
			} 
		}else {
			if (position == this.address.size() - 1) {
				tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.address_select_bg_end));
			}else {
				tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.address_select_bg1));
			}
		}
		return tv;
	}

}
