/*
 * Handles DiyStepActivity's title bar. The right text continues only when the step grid has at
 * least one child view: it stores the steps into the draft and opens ProductionStepActivity. The
 * left image just finishes.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;

class DiyStepClickListener extends BaseClickCallback {

    final DiyStepActivity activity;

    DiyStepClickListener(DiyStepActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onRightTextClick(View view) {

        // No child views in the grid means there is nothing to submit, so only a tip is shown.
        if(activity.gridView.getChildCount()<1){
            AppUtils.showToastFromRes(R.string.product_tip_submit);
        }else{
            Intent intent = new Intent(activity, ProductionStepActivity.class);
            // The steps are written into the draft's process list before the draft is put in the
            // intent, so the next screen sees the current steps.
            activity.draft.dishdetail.processlist =activity. steps;
            intent.putExtra("ObjectData", activity.draft);
            // photo_type 302 with request 102 marks a whole-draft submission, while a single-step
            // edit uses 301 with 101.
            intent.putExtra("photo_type", 302);
            activity.startActivityForResult(intent,102);
        }
    }

    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
