/*
 * Title-bar handler for ReportActivity: the right text submits the report only once a reason is
 * chosen, and the left image closes the screen.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;

/**
 *
 *
 * Handle click on submit button
 */
class ReportClickCallback extends BaseClickCallback {
    final ReportActivity activity;
    ReportClickCallback(ReportActivity activity){this.activity = activity;}

    @Override
    public void onRightTextClick(View view) {
        // reasonType stays 0 until a reason radio button is checked, so 0 means nothing is
        // selected.
        if(activity.reasonType == 0){
            AppUtils.showToastFromRes(R.string.recipe_report_unselected_tip);
        }else{
            activity.submitReport();
        }
    }

    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
