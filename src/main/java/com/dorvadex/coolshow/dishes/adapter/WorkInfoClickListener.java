/*
 * Opens WorkInfoActivity for one work in WorkListAdapter. It passes the adapter's recipe info as
 * "DISH_RECIPEINFO" and the work as "ObjectData". The adapter attaches a fresh listener to each
 * row on bind.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.WorkInfoActivity;

class WorkInfoClickListener implements View.OnClickListener {
	final WorkInfo info;
	final WorkListAdapter adapter;

	WorkInfoClickListener(WorkListAdapter adapter, WorkInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, WorkInfoActivity.class);
		intent.putExtra("DISH_RECIPEINFO", adapter.recipeInfo);
		intent.putExtra("ObjectData", info);
		adapter.context.startActivity(intent);
	}
}
