/*
 * Binds each ClassRoomBean row of the classroom list: a square image capped at the owning
 * activity's cellWidth, the class name, the brief and a divider. The divider choice reads the
 * activity's shared page data, so that list must be the one backing this adapter.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvadex.coolshow.community.bean.ClassRoomBean;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class BakeClassroomAdapter extends BaseListAdapter<ClassRoomBean> {
	final BakeClassroomActivity activity;

	BakeClassroomAdapter(BakeClassroomActivity activity, Context context, int resId, List<ClassRoomBean> data) {
		super(context, resId, data);
		this.activity = activity;
	}

	@Override
	protected void convert(ListViewHolder holder, ClassRoomBean item, final int pos) {
		AppUtils.setMaxSize((ImageView) holder.getView(R.id.img), activity.cellWidth, activity.cellWidth);
		holder.setImageUrl(R.id.img, item.image_url, 2);
		holder.setText(R.id.txt_0, item.class_name);
		holder.setText(R.id.txt_1, item.class_brief);
		// The divider is hidden only on the last row, so with 5 items pos 4 gets INVISIBLE;
		// INVISIBLE keeps the row height unchanged.
		holder.setVisibility(R.id.img_divider, pos == activity.page.data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
	}
}
