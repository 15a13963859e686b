/*
 * Title-bar callback for HotListActivity: the left image closes the activity, and the right image
 * opens SearchActivity on top of the hot list.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class HotListClickListener extends BaseClickCallback {

    final HotListActivity activity;

    HotListClickListener(HotListActivity activity){
        super();
        this.activity =activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        activity. finish();
    }

    @Override
    public void onRightImageClick(View view) {
        Intent intent = new Intent(activity,SearchActivity.class);
        activity.startActivity(intent);
    }
}
