/*
 * Click handler that opens OtherAuthorActivity for the user of one WorkInfo, passing that user
 * under the DIHE_AUTHOR extra and starting it from the given DishAllWorksActivity.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;

class DishAllWorksAuthorListener implements View.OnClickListener {
	
	final DishAllWorksActivity activity;
	final WorkInfo info;

	DishAllWorksAuthorListener(DishAllWorksActivity activity, WorkInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OtherAuthorActivity.class);
		intent.putExtra("DIHE_AUTHOR", info.user);
		activity.startActivity(intent);
	}

}
