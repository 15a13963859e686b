/*
 * Opens WorkInfoActivity for the right work of a WorkRowHolder row, passing the work as
 * "ObjectData". bindViews attaches it only when the row has a right work.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.WorkInfoActivity;

class WorkRowRightOpenListener implements android.view.View.OnClickListener {
	final WorkInfo info;
	final WorkRowHolder holder;

	WorkRowRightOpenListener(WorkRowHolder holder, WorkInfo info) {
		super();
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.parent.context, WorkInfoActivity.class);
		intent.putExtra("ObjectData", info);
		holder.parent.context.startActivity(intent);
	}
}
