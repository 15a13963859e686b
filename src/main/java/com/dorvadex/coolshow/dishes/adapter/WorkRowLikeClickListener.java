/*
 * Forwards a tap on a row's right like button to WorkRowHolder.toggleLike with side 2, so the
 * reply updates the right icon and count.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;

class WorkRowLikeClickListener implements android.view.View.OnClickListener {
	final WorkInfo info;
	final WorkRowHolder holder;

	WorkRowLikeClickListener(WorkRowHolder holder, WorkInfo info) {
		super();
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		holder.toggleLike(info, 2);
	}
}
