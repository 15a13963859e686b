/*
 * Fills the level screen from the user's level info: nickname, current and next level names,
 * progress towards the next level and the max-level text. A failed response returns before any
 * view changes. A request error shows the retry layout, which MyLevelButtonListener hides again
 * before reloading.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.UserLevelInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ViewUtils;

class MyLevelCallback extends ResponseCallback<DataBean<UserLevelInfo>>{

    final MyLevelActivity activity;

    MyLevelCallback(MyLevelActivity activity){
        this.activity=activity;
    }
	public void onLevelLoaded(DataBean<UserLevelInfo> bean){
		if(!bean.isSuccess())
			return;
		
		ViewUtils.setVisibility(activity.divider, View.GONE);
		
		UserLevelInfo item=bean.data;
		
		activity.levelText.setText(item.nickname);
		activity.ruleText.setText(item.getLevelName(item.getLevelId()));
		activity.nextLevelText.setText(item.getLevelName(item.getNextLevelId()));
		// Progress is accumulated income over the coins needed for the next level. With 120 and
		// 300 the text reads "120/300" and the bar is filled to 120 of 300.
		activity.expText.setText(item.getAccumIncome()+"/"+item.getNextLevelCoins());
		// The max is set before the progress so that the new progress is not clamped against an
		// older, smaller max.
		activity.levelProgress.setMax(item.getNextLevelCoins());
		activity.levelProgress.setProgress(item.getAccumIncome());
		
		// 5 is the highest level
		if(item.getLevelId()==5){
			// At the top level the total text is hidden and the points label shows the max-points
			// string instead.
			activity.totalExpText.setVisibility(View.GONE);
			activity.pointsText.setText(R.string.maxtotalpoints);
		}
	}
	@Override
	public void onError(Request request,Exception exception){
		super.onError(request, exception);
		
		// On error, shows the retry layout and hides the progress bar.
		ViewUtils.setVisibility(activity.ruleLayout, View.VISIBLE);
		ViewUtils.setVisibility(activity.expProgress, View.GONE);
	}
	@Override
	public void onSuccess(DataBean<UserLevelInfo> result){
		onLevelLoaded(result);
	}
}
