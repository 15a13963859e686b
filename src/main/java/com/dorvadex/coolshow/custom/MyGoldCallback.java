/*
 * Shows the user's gold balance from the server in activity.goldText and keeps activity.goldAmount
 * as the last balance shown. A failed response changes nothing, and a request error shows the gold
 * warning toast.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class MyGoldCallback extends ResponseCallback<DataBean<Integer>>{

    final MyGoldActivity activity;

    MyGoldCallback(MyGoldActivity activity){
        this.activity=activity;
    }
	public void onGoldLoaded(DataBean<Integer> bean){
		if(!bean.isSuccess())
			return;
		
		// With no data the text shows 0 while goldAmount keeps its old value, so the next real
		// balance is compared with that old value.
		if(null!=bean.data){
			if(bean.data!=activity.goldAmount){
				// The difference is taken before goldAmount is overwritten. Going from 25 to 40
				// gives 15, which is at least 10 and shows a " + 15" toast. A rise from 25 to 30,
				// or any drop, updates the text without a toast.
				int diff=bean.data-activity.goldAmount;
				activity.goldAmount=bean.data;
				activity.goldText.setText(String.valueOf(bean.data));
				if(diff>=10)
					AppUtils.showCustomToast(activity, " + "+String.valueOf(diff), activity.getString(R.string.help));
			}
		}else
			activity.goldText.setText(String.valueOf(0));
	}
	@Override
	public void onError(Request request,Exception exception){
		super.onError(request, exception);
		AppUtils.showToastFromRes(R.string.gold_data_warn);
	}
	@Override
	public void onSuccess(DataBean<Integer> result){
		onGoldLoaded(result);
	}
}
