/*
 * Title-bar handler for the gold record screen: the left image finishes the activity and the right
 * text opens SelectRecordTypeActivity with no extras.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class GoldRecordClickListener extends BaseClickCallback {
    final GoldRecordActivity activity;

    GoldRecordClickListener(GoldRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        this.activity.finish();
    }

    @Override
    public void onRightTextClick(View view) {

        Intent intent = new Intent(this.activity, SelectRecordTypeActivity.class);
        this.activity.startActivity(intent);
    }

}
