/*
 * Opens a new classroom screen for the chosen popup entry and passes "ID" as the item position
 * plus one, so the first entry sends 1 and the third sends 3.
 */
package com.dorvadex.coolshow.community;

import android.content.Intent;

import com.dorvadex.coolshow.general.bean.business.PopwindowItem;
import com.dorvadex.coolshow.general.view.OnPopupItemSelectedListener;

class BakeClassroomMenuItemClickListener implements OnPopupItemSelectedListener {
	final BakeClassroomActivity activity;

	BakeClassroomMenuItemClickListener(BakeClassroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPopupItemSelected(PopwindowItem item, int pos) {
		Intent intent = new Intent(activity, BakeClassroomActivity.class);
		intent.putExtra("ID", pos + 1);
		activity.startActivity(intent);
	}
}
