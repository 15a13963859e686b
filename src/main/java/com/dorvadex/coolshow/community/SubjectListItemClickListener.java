/*
 * Opens the details screen for a tapped subject and passes type 1 and the subject as "ObjectData".
 */
package com.dorvadex.coolshow.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 帖子列表项的点击监听器
 */
class SubjectListItemClickListener implements AdapterView.OnItemClickListener {
	final SubjectListActivity activity;

	SubjectListItemClickListener(SubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SubjectDetailsActivity.class);
		intent.putExtra("type", 1);
		// The position is shifted down by one before indexing, and pinned subjects come first.
		// With 2 pinned items, position 2 maps to topPage index 1 and position 3 maps to
		// subjectPage index 0.
		if (position <= activity.topPage.data.size())
			intent.putExtra("ObjectData", (Serializable) activity.topPage.data.get(position - 1));
		else
			intent.putExtra("ObjectData", (Serializable) activity.subjectPage.data.get(position - 1 - activity.topPage.data.size()));
		activity.startActivity(intent);
	}
}
