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
		// Sets the same view state that MyLevelCallback.onError sets, then reloads the level.
		ViewUtils.setVisibility(activity.ruleLayout, View.GONE);
		ViewUtils.setVisibility(activity.expProgress, View.VISIBLE);
		activity.loadLevel();
	}
}
