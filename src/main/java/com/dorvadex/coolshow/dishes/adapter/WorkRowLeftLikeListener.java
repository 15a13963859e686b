/*
 * Forwards a tap on a row's left like button to WorkRowHolder.toggleLike with side 1, so the reply
 * updates the left icon and count.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;

class WorkRowLeftLikeListener implements android.view.View.OnClickListener {
	final WorkInfo info;
	final WorkRowHolder holder;

	WorkRowLeftLikeListener(WorkRowHolder holder, WorkInfo info) {
		super();
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		holder.toggleLike(info, 1);
	}
}
