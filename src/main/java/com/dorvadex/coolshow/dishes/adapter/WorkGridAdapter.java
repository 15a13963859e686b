/*
 * Lists works two per row. getCount reports rows rather than works, and each row's WorkRowHolder
 * takes its pair from the shared data list by row position.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.yibaker.base.BaseListAdapter;
import com.dorvadex.yibaker.base.BaseHolder;

import java.util.List;

/**
 * 作品列表, 每行两个作品
 */
public class WorkGridAdapter extends BaseListAdapter<WorkInfo> {

	public WorkGridAdapter(Context context, List<WorkInfo> list) {
		super(context, list);
	}

	@Override
	protected BaseHolder<WorkInfo> createViewHolder(int position) {
		return new WorkRowHolder(this);
	}

	@Override
	public int getCount() {
		// Null data counts as zero rows.
		if (data == null)
			return 0;

		final int nItems = data.size();
		// Rounds up, so 5 works give 2 + 1 = 3 rows, the last row holding one work. An empty list
		// gives 0 rows.
		int nRows = nItems / 2;
		if (nItems % 2 != 0)
			nRows += 1;
		return nRows;
	}
}
