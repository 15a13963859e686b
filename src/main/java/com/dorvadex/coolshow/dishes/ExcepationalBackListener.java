/*
 * Title-bar callback for ExcepationalActivity whose only own action closes the activity on the
 * left image. Other buttons keep BaseClickCallback's behaviour.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class ExcepationalBackListener extends BaseClickCallback {
    final ExcepationalActivity activity;

    ExcepationalBackListener(ExcepationalActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.finish();
    }
}
