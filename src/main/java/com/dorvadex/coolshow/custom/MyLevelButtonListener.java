package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.util.ViewUtils;

class MyLevelButtonListener implements View.OnClickListener{

    final MyLevelActivity activity;

    MyLevelButtonListener(MyLevelActivity activity){
        this.activity=activity;
    }
	@Override
	public void onClick(View view){
		// Hides the retry layout that MyLevelCallback.onError shows, shows the progress bar, then
		// reloads the level.
		ViewUtils.setVisibility(activity.ruleLayout, View.GONE);
		ViewUtils.setVisibility(activity.expProgress, View.VISIBLE);
		activity.loadLevel();
	}
}
